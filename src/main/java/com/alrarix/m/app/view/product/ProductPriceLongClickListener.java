/*
 * Long-press handler that passes the view's current product to onPriceLongClick. It returns true,
 * which consumes the event.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

class ProductPriceLongClickListener implements View.OnLongClickListener {
    /*default*/ final ProductPriceView priceView;

    ProductPriceLongClickListener(ProductPriceView _priceView) {
        this.priceView = _priceView;
    }

    @Override
    public boolean onLongClick(View v) {
        priceView.onPriceLongClick(priceView.product);
        return true;
    }
}
