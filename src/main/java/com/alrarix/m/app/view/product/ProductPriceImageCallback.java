/*
 * Callback whose bitmap overload of a shows ProductPriceView's flag only for a non-null bitmap;
 * the no-argument a does nothing.
 */
package com.alrarix.m.app.view.product;

import android.graphics.Bitmap;

class ProductPriceImageCallback implements net.tsz.afinal.l {
    /*default*/ final ProductPriceView priceView;

    ProductPriceImageCallback(ProductPriceView _priceView) {
        this.priceView = _priceView;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(Bitmap bitmap) {
        priceView.setFlagVisible(bitmap != null);
    }
}
