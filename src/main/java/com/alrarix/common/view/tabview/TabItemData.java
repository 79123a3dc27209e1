/*
 * Plain mutable holder that callers fill field by field; nothing checks or copies the values.
 */
package com.alrarix.common.view.tabview;

import android.view.View;

/**
 * What SFTabsView shows for one tab: text, icon, colours and the badge (prompt). Colours of 0
 * and null URLs leave the defaults.
 */
public class TabItemData {
	public int tabId;
	public String text;
	public int textResId;
	/** In pixels. */
	public int textSize;
	public int textColor;
	public int checkedTextColor;
	public int textColorResId;
	public int iconResId;
	public String iconUrl;
	public String checkedIconUrl;
	public String promptText;
	public int promptTextColor;
	public int promptBgColor;
	public int backgroundColor;
	/**
	 * A tab is visible by default and starts unselected.
	 */
	public boolean visible = true;
	public boolean selected;
	public View.OnClickListener clickListener;
}
