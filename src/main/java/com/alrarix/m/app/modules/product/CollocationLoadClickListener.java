/*
 * Forwards a click on the bound view to the collocation fragment's buyAtOnce(), ignoring which
 * view was clicked.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class CollocationLoadClickListener implements View.OnClickListener {
    final ProductCollocationFragment fragment;

    CollocationLoadClickListener(ProductCollocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.buyAtOnce();
    }
}
