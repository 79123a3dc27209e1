/*
 * Callback for the SMS-code check in the forget-password flow. It keeps the mobile and code that
 * were checked so it can forward them. onStart shows a loading indicator and onFinish hides it. A
 * true result opens RetrieveSetPswActivity with those values and a type flag; false shows an
 * error_verifycode toast. Every error shows a toast, and one code also reloads the captcha.
 */
package com.alrarix.m.app.modules.loginreg;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class RetrieveVerifyCallback extends SimpleCallback {

    final ForgetPswSmsCodeFragment fragment;
    /**
     * These are copied into the next screen's extras, so they must be the values the check was
     * made with.
     */
    final String mobile;
    final String verCode;

    RetrieveVerifyCallback(ForgetPswSmsCodeFragment fragment, String mobile, String verCode) {
        this.fragment = fragment;
        this.mobile = mobile;
        this.verCode = verCode;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment, true);
    }

    public void handleVerifyResult(Boolean result) {
        // Unboxing requires a non-null Boolean result.
        if (result) {
            Intent intent = new Intent(fragment.getActivity(), RetrieveSetPswActivity.class);
            // setPswType is 2 when the fragment has a preset mobile and 1 otherwise; for example,
            // a non-null presetMobile gives 2.
            if (fragment.presetMobile != null) {
                intent.putExtra("setPswType", 2);
            } else {
                intent.putExtra("setPswType", 1);
            }
            intent.putExtra("mobile", mobile);
            intent.putExtra("verCode", verCode);
            intent.putExtra("headerTitle", ResourceUtil.getString(R.string.set_psw));
            // Request code 12 routes the set-password screen's result back to this fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, 12);
        } else {
            AppUtils.showToast(fragment.getActivity(),
                    ResourceUtil.getString(R.string.error_verifycode));
        }
    }

    @Override
    public void onError(Exception e) {
        // This toast is shown for every error, before the code-specific handling below.
        AppUtils.showErrorToast(fragment.getActivity(),
                e, ResourceUtil.getString(R.string.verify_error));

        if (e != null && e instanceof ApiException) {
            ApiException err = (ApiException)e;
            if (err.getSource().equals("API")) {
                switch (err.getErrorCode()) {
                    // Only code 1000020 causes an extra action, calling fragment.refreshCaptcha();
                    // other codes get the toast alone.
                    case 1000020:    // 更新图片验证码
                        fragment.refreshCaptcha();
                        break;
                }
            }
        }
    }

    @Override
    public void onResult(Object result) {
        handleVerifyResult((Boolean) result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(fragment);
    }
}
