/*
 * Click handler that asks the forget-password fragment to reload its captcha image; it reads no
 * input and does nothing else.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

/**
* refresh captcha image
*/
class RetrieveRefreshCaptchaListener implements View.OnClickListener {

    final ForgetPswSmsCodeFragment fragment;

    RetrieveRefreshCaptchaListener(ForgetPswSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 更新验证码
        fragment.refreshCaptcha();
    }
}
