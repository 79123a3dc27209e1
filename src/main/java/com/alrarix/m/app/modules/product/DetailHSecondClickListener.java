/*
 * Second click handler with the same effect as DetailHClickListener: it ignores the view and opens
 * the fragment's detail description.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class DetailHSecondClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    DetailHSecondClickListener(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openDetailDescription();
    }
}
