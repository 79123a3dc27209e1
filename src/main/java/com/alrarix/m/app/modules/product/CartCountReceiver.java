/*
 * Updates the cart badge from a broadcast: onReceive casts the delivered object to NumCartView and
 * sets it to the intent's cartcount value.
 */
package com.alrarix.m.app.modules.product;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.alrarix.m.app.widget.NumCartView;

class CartCountReceiver extends ActionReceiver {

    final ProductDetailFragment fragment;

    CartCountReceiver(ProductDetailFragment product) {
        this.fragment = product;
    }

    public void updateCartCount(NumCartView view, Context context, Intent intent) {
        // A missing cartcount extra yields 0, so the badge is set to 0.
        int count = intent.getIntExtra("cartcount", 0);
        view.setNum(count);
    }

    @Override
    public void onReceive(Object object, Context context, Intent intent) {
        updateCartCount((NumCartView) object, context, intent);
    }
}
