/*
 * Opens the shopping cart behind a login check. The click asks LoginCallbackManager to require
 * login and passes a ShoppingCartLoginCallback, which reaches the fragment through this listener.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

import com.alrarix.m.app.base.LoginCallbackManager;

class LoginGatedCartClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    LoginGatedCartClickListener(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void onClick(View v) {
        LoginCallbackManager.getInstance().requireLogin(new ShoppingCartLoginCallback(this), fragment.getActivity());
    }
}
