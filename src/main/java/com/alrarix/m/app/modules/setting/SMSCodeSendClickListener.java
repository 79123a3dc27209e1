/*
 * On each click, reads the mobile input and the SMS code input through AppUtils.getInputText and
 * passes them, in that order, to the fragment's sendSmsCode.
 */
package com.alrarix.m.app.modules.setting;

import android.view.View;

import com.alrarix.m.app.utils.AppUtils;

class SMSCodeSendClickListener implements View.OnClickListener {

    final SMSCodeFragment fragment;

    SMSCodeSendClickListener(SMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendSmsCode(AppUtils.getInputText(fragment.mobileInput), AppUtils.getInputText(fragment.smsCodeInput));
    }

}
