/*
 * Data for a TitleCheckItem: icon, title, subtitle, price, checked flag, and a discount amount
 * with whether it is already applied.
 */
package com.alrarix.m.app.view.common;

import com.alrarix.m.app.base.ItemSpec;

public class TitleCheckEntity extends ItemSpec {
	public int iconResId;
	public String title;
	public String subtitle;
	public String price;
    public long discountAmount;
    public boolean discountApplied;
	public boolean checked;

	public TitleCheckEntity() {
		itemClass = TitleCheckItem.class;
	}
}
