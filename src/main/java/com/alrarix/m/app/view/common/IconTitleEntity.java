/*
 * Holds the icon, title, subtitle, hint and checked and enabled flags for an IconTitleItem row.
 */
package com.alrarix.m.app.view.common;

import android.widget.TextView;

import com.alrarix.m.app.base.ItemSpec;

/**
 * 通用的icon-标题组合的配置信息
 *
 */
public class IconTitleEntity extends ItemSpec {

	public int iconResId;
	public String title;
	public String subtitle;
	public String hint;
	public boolean checked;
    public boolean enabled;

	public IconTitleEntity() {
		itemClass = IconTitleItem.class;
	}
	
	public void bindTitle(TextView textView) {
		
	}
}
