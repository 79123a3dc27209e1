/*
 * Click handler that trims the mobile and SMS code fields and passes them to the fragment's
 * verifyMobile; it checks nothing itself.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

class RetrieveSubmitListener implements View.OnClickListener {

    final ForgetPswSmsCodeFragment fragment;

    RetrieveSubmitListener(ForgetPswSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 下一步
        String phone = fragment.mobileEdit.getText().toString().trim();
        String verCode = fragment.smsCodeEdit.getText().toString().trim();
        fragment.verifyMobile(phone, verCode);
    }
}
