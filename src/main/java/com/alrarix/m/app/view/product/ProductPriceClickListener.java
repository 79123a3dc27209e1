/*
 * Hidden gesture on the price view: ten taps, each within 800 ms of the previous one, show a toast
 * with the product id.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

import com.alrarix.m.app.utils.AppUtils;

class ProductPriceClickListener implements View.OnClickListener {
    /*default*/ final ProductPriceView priceView;
    private long lastClickTime;
    private int clickCount;
    private final int requiredClicks;

    ProductPriceClickListener(ProductPriceView _priceView) {
        this.priceView = _priceView;
        requiredClicks = 10;
    }

    @Override
    public void onClick(View v) {
        try {
            if (priceView.product != null) {
                long now = System.currentTimeMillis();
                // A gap over 800 ms starts a new run at 1; e.g. taps at 0, 500 and 1400 ms give
                // counts 1, 2, then 1.
                if (now - lastClickTime > 800) {
                    clickCount = 1;
                } else {
                    clickCount++;
                }

                lastClickTime = now;
                if (clickCount >= requiredClicks) {
                    AppUtils.showToast(priceView.getContext(), "" + priceView.product.id);
                    // Reset to zero, so the next toast again needs ten quick taps.
                    clickCount = 0;
                }

            }
        } catch (Throwable e) {
        }
    }
}
