/*
 * Retry button on the error placeholder; the reload it triggers only runs when the user is logged
 * in and the page is resumed.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ShoppingCartFragment fragment;

    RetryClickListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reload();
    }
}
