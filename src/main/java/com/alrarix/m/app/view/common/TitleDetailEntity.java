/*
 * Data for a TitleDetailItem row: title, detail text and whether its arrow is hidden.
 */
package com.alrarix.m.app.view.common;

import com.alrarix.m.app.base.ItemSpec;

public class TitleDetailEntity extends ItemSpec {
	
	public String title;
	public String detail;
	public boolean arrowHidden;

	public TitleDetailEntity() {
		itemClass = TitleDetailItem.class;
	}
}
