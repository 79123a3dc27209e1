/*
 * Settings for a SectionItem header; backgroundColor holds a color resource id, defaulting to
 * page_bg, and topPadding defaults to 20.
 */
package com.alrarix.m.app.view.common;

import com.alrarix.app.R;
import com.alrarix.m.app.base.ItemSpec;

/**
 * 带top padding 和background color的header
 */
public class SectionEntity extends ItemSpec {

    public SectionEntity() {
        itemClass = SectionItem.class;
        topPadding = 20;
        backgroundColor = R.color.page_bg;
    }
	public String title;
	public int topPadding;
	public int backgroundColor;
}
