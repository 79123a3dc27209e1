/*
 * Reports the outcome of requesting a verification code in the SMS code fragment. Loading shows on
 * start and hides on finish, a result picks a success or failure toast, and an error shows a toast
 * and reloads the captcha.
 */
package com.alrarix.m.app.modules.setting;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class VerifyCodeCallback extends SimpleCallback {

    final SMSCodeFragment fragment;

    VerifyCodeCallback(SMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment, true);
    }

    public void onVerifyCodeResult(Boolean result) {
        int resId = result ? R.string.get_verification_suc : R.string.get_verification_fail;
        AppUtils.showToast(fragment.getActivity(), fragment.getString(resId));
        // The countdown starts on both true and false results, so SMSCodeTextWatcher keeps the
        // send button disabled until sendSmsHelper reports finished; the error path skips it.
        fragment.sendSmsHelper.startCountdown();
    }

    @Override
    public void onError(Exception e) {
        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.get_verification_fail));
        // After an error a new captcha is loaded, since the old one is spent.
        fragment.loadImgCode();
    }

    @Override
    public void onResult(Object result) {
        onVerifyCodeResult((Boolean) result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(fragment);
    }

}
