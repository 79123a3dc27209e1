/*
 * Input for one scrollable title: text, optional color resources where -1 means unset, and a
 * bottom-line flag.
 */
package com.alrarix.common.view.switchPageWithTitle;

import com.alrarix.common.view.switchPageWithTitle.scrolltitle.CheckAbleItemData;

public class ScrollTitleEntity extends CheckAbleItemData{
    public String title;
    public int selectedColor = -1;
    public int unselectedColor = -1;
    public boolean showBottomLine = true;

}
