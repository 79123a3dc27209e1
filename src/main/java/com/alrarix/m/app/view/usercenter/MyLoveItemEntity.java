/*
 * List entry holding the user's liked themes, shown with MyLoveListItem.
 */
package com.alrarix.m.app.view.usercenter;

import java.util.ArrayList;

import com.alrarix.m.app.base.ItemSpec;

public class MyLoveItemEntity extends ItemSpec {

	public ArrayList themes;

	public MyLoveItemEntity() {
		// Fixed sort index for this entry in the list.
		sortIndex = 8;
		itemClass = MyLoveListItem.class;
	}
}
