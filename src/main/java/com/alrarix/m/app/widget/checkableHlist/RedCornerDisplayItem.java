/*
 * Display state for one red-corner tab: its title, whether it is selected, and the resource ids
 * for text color and background in each state. Each resource id has a default.
 */
package com.alrarix.m.app.widget.checkableHlist;

import com.alrarix.app.R;
import com.alrarix.common.view.switchPageWithTitle.scrolltitle.ItemContent;

public class RedCornerDisplayItem extends ItemContent {
    public String title;
    public boolean selected;

    public int selectedTextColor = R.color.white;
    public int normalTextColor = R.color.switch_page_black_title;
    public int selectedBackground = R.drawable.red_round_bg;
    public int normalBackground = android.R.color.transparent;
}
