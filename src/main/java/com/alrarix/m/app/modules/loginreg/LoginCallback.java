/*
 * Handles the outcome of a login request for the login click handler. It shows the loading
 * indicator in onStart and hides it in onFinish. onResult passes the result to onLoginSuccess.
 * onError turns selected ApiException codes into confirm dialogs that offer forget-password,
 * register or set-password flows. Each dialog listener receives this callback so it can reach the
 * fragment and the mobile number.
 */
package com.alrarix.m.app.modules.loginreg;

import com.frame.DialogHelper;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.LoginResult;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class LoginCallback extends SimpleCallback {

    /**
     * The mobile number used for this login attempt; SetPswDialogListener forwards it to the
     * SMS-code screen.
     */
    final String mobile;
    final LoginClickListener fragment;

    LoginCallback(LoginClickListener fragment, String mobile) {
        this.fragment = fragment;
        this.mobile = mobile;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment.fragment, true);
    }

    public void onLoginSuccess(LoginResult loginResult) {

        // A null result counts as a failed login and only shows a toast.
        if (loginResult != null) {
            fragment.fragment.onLoginSuccess();
        } else {
            AppUtils.showToast(fragment.fragment.getActivity(), ResourceUtil.getString(R.string.login_fail));
        }
    }

    @Override
    public void onError(Exception exception) {
        // Codes 1000300, 1000070 and 1000100 share the forget-password dialog, 1000010 gets the
        // register dialog and 1000340 gets the set-password dialog. Any other code, and any
        // exception that is not an ApiException, falls through to an error toast with login_fail
        // as the fallback text.
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            if (apiException.getErrorCode() == 1000300 || apiException.getErrorCode() == 1000070 || apiException.getErrorCode() == 1000100) {
                DialogHelper.showConfirmDialog(fragment.fragment.getActivity(), ResourceUtil.getString(R.string.user_pswd_error_more_times), ResourceUtil.getString(R.string.forget_psw_btn), ResourceUtil.getString(R.string.cancel), new ForgetPswDialogListener(this));
            } else if (apiException.getErrorCode() == 1000010) {
                DialogHelper.showConfirmDialog(fragment.fragment.getActivity(), ResourceUtil.getString(R.string.mobile_not_register), ResourceUtil.getString(R.string.goto_regist), ResourceUtil.getString(R.string.cancel), new RegisterDialogListener(this));
            } else if (apiException.getErrorCode() == 1000340) {
                DialogHelper.showConfirmDialog(fragment.fragment.getActivity(), ResourceUtil.getString(R.string.user_not_pswd_tip), ResourceUtil.getString(R.string.goto_setpswd), ResourceUtil.getString(R.string.cancel), new SetPswDialogListener(this));
            } else {
                AppUtils.showErrorToast(fragment.fragment.getActivity(), exception, ResourceUtil.getString(R.string.login_fail));
            }
        } else {
            AppUtils.showErrorToast(fragment.fragment.getActivity(), exception, ResourceUtil.getString(R.string.login_fail));
        }
    }

    @Override
    public void onResult(Object result) {
        // The cast assumes the request delivers a LoginResult; any other type throws
        // ClassCastException here. A null result passes through and is reported as a failed login.
        onLoginSuccess((LoginResult) result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(fragment.fragment);
    }
}
