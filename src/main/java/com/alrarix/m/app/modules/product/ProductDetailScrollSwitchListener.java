/*
 * Reacts to the two-part scroll switch. On position 2, unless addSearchButton() returns true, it
 * moves the page radio group from switchPageView into the scroll view's title and sets up the
 * detail pages. It then reselects the current page. Any other position hides toImgContentView.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;
import android.widget.RadioGroup;

import com.prirero.PullToRefreshScrollView;
import com.alrarix.common.log2.DisplayUtil;
import com.alrarix.common.view.twoscrollswitch.SwitchListener;

class ProductDetailScrollSwitchListener implements SwitchListener {
    final ProductDetailFragment fragment;

    ProductDetailScrollSwitchListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitch(PullToRefreshScrollView topScrollView, PullToRefreshScrollView bottomScrollView, int position) {
        if (position == 2) {
            if (!this.fragment.addSearchButton()) {
                RadioGroup pagesGroup = this.fragment.switchPageView.detachRadioGroup();
                this.fragment.scrollSwitchView.setTitleContent(pagesGroup);
                // The minimum page height is the screen height less the bottom bar and navigation
                // bar; e.g. 1920 − 144 − 96 = 1680.
                this.fragment.switchPageView.setMinViewHeight(DisplayUtil.getScreenHeight() - this.fragment.bottomLayout.getHeight() - this.fragment.getNavBarHeight());
                this.fragment.setupDetailPages();
            }

            this.fragment.selectPage(this.fragment.switchPageView.getCurPagerIndex());
        } else
            this.fragment.toImgContentView.setVisibility(View.GONE);
    }
}
