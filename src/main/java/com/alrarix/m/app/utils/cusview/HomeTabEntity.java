/*
 * A preset tab item with a small-font text size cast to int pixels, the tab selector text color
 * and the mall icon, starting out selected.
 */
package com.alrarix.m.app.utils.cusview;

import android.content.Context;

import com.alrarix.app.R;
import com.alrarix.common.view.tabview.TabItemData;

public class HomeTabEntity extends TabItemData {

    public HomeTabEntity(Context context) {
        textSize = (int)context.getResources().getDimension(R.dimen.small_font);
        textColorResId = R.color.tab_selector_tv_color;
        iconResId = R.drawable.tab_selector_mall;
        selected = true;
    }
}
