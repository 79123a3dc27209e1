package com.alrarix.common.view.switchPageWithTitle;

import com.alrarix.common.ColorIds;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.ItemContent;

public class ScrollTitleItemBean extends ItemContent {
    public String title;
    public boolean selected;
    /**
     * These are color resource ids, resolved when the view is drawn.
     */
    public int selectedColor = ColorIds.switch_page_black_title;
    public int unselectedColor = ColorIds.switch_page_gray_title;
    public boolean showBottomLine = true;

}
