/*
 * Callback for the SMS-code send request of the forget-password screen: onStart shows a loading
 * indicator and onFinish hides it. A Boolean result selects the success or failure toast and in
 * both cases starts the fragment's SMS countdown. Errors show a get_verification_fail toast and
 * reload the captcha.
 */
package com.alrarix.m.app.modules.loginreg;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

/**
* send code and display result
*/
class RetrieveSendCodeCallback extends SimpleCallback {

    final ForgetPswSmsCodeFragment fragment;

    RetrieveSendCodeCallback(ForgetPswSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment, true);
    }

    public void handleSendCodeResult(Boolean result) {
        int message;
        // Unboxing requires a non-null Boolean; a null result throws NullPointerException.
        if (result) {
            message = R.string.get_verification_suc;
        } else {
            message = R.string.get_verification_fail;
        }
        AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(message));
        // The countdown starts even when result is false.
        fragment.smsHelper.startCountdown();
    }

    @Override
    public void onError(Exception e) {
        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.get_verification_fail));
        // After an error, fragment.refreshCaptcha() is called.
        fragment.refreshCaptcha();
    }

    @Override
    public void onResult(Object result) {
        handleSendCodeResult((Boolean)result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(fragment);
    }
}
