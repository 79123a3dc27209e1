/*
 * Keeps the product detail fragment's selected page in step with the page switcher, and logs an
 * analytics event only when the shown page is a ProductBotParamsFragment.
 */
package com.alrarix.m.app.modules.product;

import android.support.v4.app.Fragment;

import com.alrarix.common.view.switchPageWithTitle.PageSwitchListener;
import com.alrarix.m.app.base.Analytics;

class ProductDetailPageSwitchListener implements PageSwitchListener {
    final ProductDetailFragment fragment;

    ProductDetailPageSwitchListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSwitched(int pageIndex, Fragment page) {
        this.fragment.selectPage(pageIndex);
        if (page instanceof ProductBotParamsFragment)
            Analytics.logEvent("PDetailParamClick");
    }
}
