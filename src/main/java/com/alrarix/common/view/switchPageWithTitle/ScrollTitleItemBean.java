/*
 * Render state for one DefScrollTitleItem. Colors are color resource ids resolved through
 * ResourceUtil.getColor, defaulting to the switch_page black and gray title colors.
 */
package com.alrarix.common.view.switchPageWithTitle;

import com.alrarix.common.ColorResIds;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.ItemContent;

public class ScrollTitleItemBean extends ItemContent {
    public String title;
    public boolean selected;
    public int selectedColor = ColorResIds.switch_page_black_title;
    public int unselectedColor = ColorResIds.switch_page_gray_title;
    public boolean showBottomLine = true;

}
