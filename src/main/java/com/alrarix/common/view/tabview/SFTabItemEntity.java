/*
 * Public mutable settings for one tab: resource ids, sizes, label visibility, a description and a
 * click handler.
 */
package com.alrarix.common.view.tabview;

import android.view.View;

public class SFTabItemEntity {
    public int id;//Tab选项的ID
    public int imgSize;//图片大小
    public int tabImgId;
    public int tabNameId;
    public int textColorId;
    public boolean tabNameVisible;
    public int textSize;
    public String prompt;//Tab选项描述
    public View.OnClickListener onTabClickListener;
}
