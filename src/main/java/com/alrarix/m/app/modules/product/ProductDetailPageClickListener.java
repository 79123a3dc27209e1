/*
 * Click handler that ignores the clicked view and asks the product detail fragment to open its
 * comment page through openProductComment.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class ProductDetailPageClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    ProductDetailPageClickListener(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openProductComment();
    }
}
