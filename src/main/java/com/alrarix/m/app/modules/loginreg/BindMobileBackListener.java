/*
 * Click handler tied to the bind-mobile fragment; a click asks the fragment to refresh its captcha
 * and does nothing else.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

class BindMobileBackListener implements View.OnClickListener {

    final BindMobileFragment fragment;

    BindMobileBackListener(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Back only calls fragment.refreshCaptcha().
        fragment.refreshCaptcha();
    }
}
