/*
 * Text watcher that recomputes two flags after each edit. The send-SMS button is enabled when the
 * mobile and image code are filled and the countdown has finished. The nav bar's right button is
 * enabled when mobile, SMS code and image code are all non-empty, whatever the state of the
 * countdown.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrarix.m.app.utils.AppUtils;

/**
* validate input mobile and captcha
*/
class RetrieveTextWatcher implements TextWatcher {

    final ForgetPswSmsCodeFragment fragment;

    RetrieveTextWatcher(ForgetPswSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 在第一页是不是可以发送验证短信
        boolean canSend = !AppUtils.isEmpty(fragment.mobileEdit)
                && !AppUtils.isEmpty(fragment.imgCodeEdit);
        // While a countdown is running, the button stays disabled even with both fields filled.
        canSend = canSend && fragment.smsHelper.isFinished();
        fragment.sendSmsButton.setEnabled(canSend);

        // 在第二页 是不是可以运行下一步
        boolean canGoNext = !AppUtils.isEmpty(fragment.mobileEdit)
                && !AppUtils.isEmpty(fragment.smsCodeEdit)
                && !AppUtils.isEmpty(fragment.imgCodeEdit);


        // enable submit
        fragment.getNavBar().setRightButtonDisabled(!canGoNext);
    }
}
