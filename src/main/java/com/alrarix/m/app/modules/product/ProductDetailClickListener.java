/*
 * Opens the detail description by calling the product detail fragment's openDetailDescription() on
 * any click of the bound view.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class ProductDetailClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    ProductDetailClickListener(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openDetailDescription();
    }
}
