/*
 * Click handler that reads the mobile and SMS code fields, trims both, and passes them to the
 * fragment's bindWithSmsCode.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

class BindMobileConfirmListener implements View.OnClickListener {

    final BindMobileFragment fragment;

    BindMobileConfirmListener(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String mobile = fragment.mobileEdit.getText().toString().trim();
        String smsCode = fragment.smsCodeEdit.getText().toString().trim();
        // Empty strings are passed through unchanged, since nothing is checked here.
        fragment.bindWithSmsCode(mobile, smsCode);
    }
}
