/*
 * Click handler that ignores the clicked view and asks the product detail fragment to open its
 * detail description.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class DetailHClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    DetailHClickListener(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openDetailDescription();
    }
}
