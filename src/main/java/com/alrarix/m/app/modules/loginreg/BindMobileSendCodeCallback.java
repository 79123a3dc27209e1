/*
 * Callback for the SMS-code send request on the bind-mobile screen: onStart shows a loading
 * indicator and onFinish hides it. A Boolean result picks the success or failure toast, and in
 * both cases starts the fragment's SMS countdown. Errors show an unknown_error toast and reload
 * the captcha.
 */
package com.alrarix.m.app.modules.loginreg;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

/**
* send code
*/
class BindMobileSendCodeCallback extends SimpleCallback {

    final BindMobileFragment fragment;

    BindMobileSendCodeCallback(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment, true);
    }

    public void showSendCodeResult(Boolean result) {
        int message;
        // Unboxing a null Boolean throws NullPointerException, so the request must deliver true or
        // false.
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
        // All errors show the same toast, then call fragment.refreshCaptcha().
        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.unknown_error));
        fragment.refreshCaptcha();
    }

    @Override
    public void onResult(Object result) {
        showSendCodeResult((Boolean)result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(fragment);
    }
}
