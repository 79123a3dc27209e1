/*
 * Reacts to an index change in the product detail by first rebinding the product info, then
 * running the step for the new index with the previous index passed along.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.base.Analytics;

class ProductDetailActionListener implements IndexPairListener {

    final ProductDetailFragment fragment;

    ProductDetailActionListener(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void onPositionChanged(int cur, int prev) {
        // The rebind runs on every change, including indexes other than 1 and 2, which trigger
        // nothing else.
        this.fragment.bindProductInfo(this.fragment.productInfo);
        // 1: add to cart, 2: buy now
        switch(cur) {
            case 1:
                this.fragment.syncItemQuantity(prev);
                Analytics.logEvent("PDetailCartClick");
                break;
            case 2:
                this.fragment.loadSkuStock(prev);
                Analytics.logEvent("PDetailBuyClick");
                break;
            default:
                break;
        }
    }
}
