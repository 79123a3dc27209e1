/*
 * Sends a password reset using the fragment's stored verification code and account plus the
 * trimmed password text. No checks are made here.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

class RestPswClickListener implements View.OnClickListener {
    RestPswClickListener(RestPswInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resetPsw(fragment.verCode, fragment.pswEdit.getText().toString().trim(), fragment.account);
    }

    final RestPswInputFragment fragment;
}
