/*
 * Holds the settings for a ButtonItem list row: label text or text resource, icon, text colors,
 * click handler and group index, which defaults to -1.
 */
package com.alrarix.m.app.view.common;

import android.content.res.ColorStateList;
import android.view.View;

import com.alrarix.m.app.base.ItemSpec;

/**
 * Button 的配置信息
 */
public class ButtonItemEntity extends ItemSpec {

    public ButtonItemEntity() {
        itemClass = ButtonItem.class;
        groupIndex = -1;
    }
    
	public View.OnClickListener clickListener;
	public String text;
	public int textResId;
	public int iconResId;
	public ColorStateList textColors;
	public int groupIndex;
}
