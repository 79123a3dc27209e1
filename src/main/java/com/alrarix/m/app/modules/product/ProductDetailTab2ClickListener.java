/*
 * Click handler that opens the fragment's SKU cart popup with code 2, the same call
 * ProductActionClickListener makes for SEL_OTHER.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class ProductDetailTab2ClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    ProductDetailTab2ClickListener(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showSkuCartPopup(2);
    }
}
