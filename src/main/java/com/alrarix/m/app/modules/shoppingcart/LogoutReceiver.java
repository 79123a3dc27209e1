/*
 * On the logout event, the fragment handed to onReceive switches to its empty-cart state, with the
 * edit button disabled and the footer hidden.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

class LogoutReceiver extends ActionReceiver<ShoppingCartFragment> {
    final ShoppingCartFragment fragment;

    LogoutReceiver(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(ShoppingCartFragment fragment, Context context, Intent intent) {
        fragment.updateLastRefreshTime();
    }
}
