/*
 * Routes a click on an SKU popup button to the popup action named by the SkuButtonType that
 * SkuButtonBar stored in the view's tag.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

import com.alrarix.m.app.base.Analytics;

class SkuPopActionClickListener implements View.OnClickListener {
    final SKUSelectPop pop;

    SkuPopActionClickListener(SKUSelectPop pop) {
        this.pop = pop;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // A missing or foreign tag is ignored, and SEL_OTHER and GONE have no case, so clicks on
        // those buttons do nothing.
        if (tag == null || !(tag instanceof SkuButtonType)) return;

        switch ((SkuButtonType) tag) {
            case ADD_CART:
                pop.onAddCart();
                break;
            case BUY_NOW:
                pop.onBuyNow();
                break;
            case NOTICE_ME:
                pop.fetchItemDetail();
                break;
            case CONFIRM:
                pop.onConfirm();
                break;
            case ORIGIN_PRICE_BUY:
                // The event is logged before openSecKillItem runs, so it is recorded even if that
                // call fails.
                Analytics.logEvent("PDetailOriginalPBuyClick");
                pop.openSecKillItem();
                break;
        }
    }
}
