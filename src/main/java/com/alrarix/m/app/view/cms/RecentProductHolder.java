/*
 * Holds the views of one recent-product row so that CMSRecentProductAdapter.getView can rebind a
 * recycled row without looking them up again.
 */
package com.alrarix.m.app.view.cms;

import android.view.View;
import android.widget.TextView;

import com.alrarix.m.app.utils.cusview.DisplayImgView;

/**
 * 最近购买商品组件
 */

class RecentProductHolder
{
    DisplayImgView image;
    TextView       nameText;
    TextView       originPriceText;
    TextView       priceText;
    TextView       soldOutIcon;
    View priceLayout;
}
