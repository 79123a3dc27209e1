/*
 * On each click, starts an Alipay login through the login fragment's helper, with a new
 * AlipayLoginCallback that reaches the fragment through this listener.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

class AlipayLoginClickListener implements View.OnClickListener {
    AlipayLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final AlipayLoginCallback callback = new AlipayLoginCallback(this);
        fragment.getLoginHelper().loginWithAlipay(callback);
    }

    final LoginFragment fragment;
}
