/*
 * Text, text size and color resource ids, and top margin for a SimpleContentItem row.
 */
package com.alrarix.m.app.view.common;

import com.alrarix.m.app.base.ItemSpec;

public class SimpleContentEntity extends ItemSpec {

	public String content;
	public int textSizeResId;
	public int textColorResId;
	public int topMargin;

	public SimpleContentEntity() {
		itemClass = SimpleContentItem.class;
	}
}
