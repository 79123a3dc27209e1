/*
 * Dispatches taps on the product action buttons according to the SkuButtonType stored in the
 * view's tag; views without such a tag are ignored.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

import com.alrarix.m.app.base.Analytics;

class ProductActionClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    ProductActionClickListener(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null && tag instanceof SkuButtonType) {
            SkuButtonType type = (SkuButtonType)tag;
            switch (type) {
                case ADD_CART:
                    // The codes 1 (add to cart) and 2 (buy now) match the values that
                    // ProductDetailActionListener switches on.
                    this.fragment.showSkuSelectPopup(1);
                    break;
                case BUY_NOW:
                    this.fragment.showSkuSelectPopup(2);
                    break;
                case NOTICE_ME:
                    // NOTICE_ME only triggers loadRecommendProducts. SEL_OTHER and
                    // ORIGIN_PRICE_BUY log an analytics event before they act.
                    this.fragment.loadRecommendProducts();
                    break;
                case SEL_OTHER:
                    Analytics.logEvent("PDetailSelectSKUClick");
                    this.fragment.showSkuCartPopup(2);
                    break;
                case ORIGIN_PRICE_BUY:
                    Analytics.logEvent("PDetailOriginalPBuyClick");
                    this.fragment.openSecKillDetail();
                    break;
                default:
                    break;
            }
        }
    }
}
