/*
 * Click handler that ignores the clicked view and calls the fragment's checkLoginThenCollect.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class ProductDetailPClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    ProductDetailPClickListener(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void onClick(View v) {
        this.fragment.checkLoginThenCollect();
    }
}
