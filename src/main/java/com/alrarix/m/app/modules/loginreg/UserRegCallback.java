/*
 * Handles the response to the registration request sent by UserRegFragment.submitRegister, with a
 * loading indicator between onStart and onFinish. A non-null result closes the page with
 * RESULT_OK. Errors from the API are mapped by error code to specific dialogs, and all other
 * failures show the registration-failed toast.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Activity;
import android.content.Intent;

import com.frame.DialogHelper;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.LoginResult;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class UserRegCallback extends SimpleCallback {
    UserRegCallback(UserRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment, true);
    }

    public void onResult(LoginResult loginResult) {
        // A null result is reported with the verification-code error message rather than a generic
        // failure, and the page stays open.
        if (null != loginResult) {
            Intent intent = new Intent();
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.goBack();
        } else {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.register_code_error_message));
        }
    }

    @Override
    public void onError(Exception error) {
        // Only ApiException carries a source and an error code; any other exception goes straight
        // to the generic toast below.
        if (error instanceof ApiException) {
            final ApiException ae = (ApiException) error;

            // Exceptions whose source is not "API" get the generic toast instead of the error-code
            // mapping.
            if (!ae.getSource().equals("API")) {
                AppUtils.showErrorToast(fragment.getActivity(), error, ResourceUtil.getString(R.string.reg_fail));

                return;
            }

            final int code = ae.getErrorCode();
            switch (code) {
                // The dialog's listener closes the page with RESULT_CANCELED when the go-to-login
                // action is chosen.
                case 1000020:
                    // 该手机号已注册
                    DialogHelper.showConfirmDialog(fragment.getActivity(), ResourceUtil.getString(R.string.reg_fail_exsit_user),
                            ResourceUtil.getString(R.string.goto_login), ResourceUtil.getString(R.string.cancel),
                            new GotoLoginDialogListener(this));
                    break;

                case 1000240:
                    // 短信验证码错误
                    DialogHelper.showAlertDialog(fragment.getActivity(), ResourceUtil.getString(R.string.login_smscode_error), ResourceUtil.getString(R.string.ok), null);
                    break;

                case 1000250:
                    // 短信验证码过期
                    DialogHelper.showAlertDialog(fragment.getActivity(), ResourceUtil.getString(R.string.login_smscode_timeout), ResourceUtil.getString(R.string.ok), null);
                    // After the expired-code alert, isLoggedIn generates a new nonce and requests
                    // a fresh image code, replacing the one shown.
                    fragment.isLoggedIn();
                    break;

                // Both codes fall through to the same alert.
                case 1000270:
                case 1000290:
                    // 无法获取短信验证码
                    DialogHelper.showAlertDialog(fragment.getActivity(), ResourceUtil.getString(R.string.send_sms_code_too_more), ResourceUtil.getString(R.string.ok), null);
                    break;

                case 1000230:
                    DialogHelper.showAlertDialog(fragment.getActivity(), ResourceUtil.getString(R.string.mobile_error), ResourceUtil.getString(R.string.ok), null);
                    break;

                // Codes not listed here fall back to the generic toast.
                default:
                    AppUtils.showErrorToast(fragment.getActivity(), error, ResourceUtil.getString(R.string.reg_fail));

                    break;
            }
        } else {
            AppUtils.showErrorToast(fragment.getActivity(), error, ResourceUtil.getString(R.string.reg_fail));
        }
    }

    @Override
    public void onResult(Object result) {
        onResult((LoginResult)result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(fragment);
    }

    final UserRegFragment fragment;
}
