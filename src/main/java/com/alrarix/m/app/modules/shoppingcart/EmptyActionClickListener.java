/*
 * Empty-cart button handler that returns the app to its index screen through the activity stack
 * manager, whichever view was tapped.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.view.View;

import com.alrarix.m.app.base.ActivityStackManager;

class EmptyActionClickListener implements View.OnClickListener {
    final ShoppingCartFragment fragment;

    EmptyActionClickListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityStackManager.getInstance().returnToIndex();
    }
}
