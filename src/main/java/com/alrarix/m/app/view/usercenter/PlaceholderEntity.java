/*
 * List entry with a placeholder text and a content text, shown with
 * PlaceholderWithContentListItem.
 */
package com.alrarix.m.app.view.usercenter;

import com.alrarix.m.app.base.ItemSpec;

public class PlaceholderEntity extends ItemSpec {
	public String placeholder;

	public String content;

	public PlaceholderEntity() {
		itemClass = PlaceholderWithContentListItem.class;
	}
}
