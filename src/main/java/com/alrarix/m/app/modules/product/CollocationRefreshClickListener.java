/*
 * Forwards a click on the bound view to the collocation fragment's addToCart(), ignoring which
 * view was clicked.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class CollocationRefreshClickListener implements View.OnClickListener {
    final ProductCollocationFragment fragment;

    CollocationRefreshClickListener(ProductCollocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.addToCart();
    }
}
