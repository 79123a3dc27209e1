/*
 * Callback for the SMS-code send request of the registration screen. Its onStart shows no
 * indicator, though onFinish still calls hideLoading. A Boolean result picks the success or
 * failure toast and starts the fragment's smsTimer countdown in both cases. API-source errors are
 * mapped by code to a confirm dialog, alert dialogs or a reg_fail toast, and other errors get the
 * toast. Every error path ends by calling the fragment's isLoggedIn.
 */
package com.alrarix.m.app.modules.loginreg;

import com.frame.DialogHelper;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

/**
* send code
*/
class UserRegSendCodeCallback extends SimpleCallback {

    final UserRegFragment fragment;

    UserRegSendCodeCallback(UserRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // do nothing
    }

    public void showSendCodeResult(Boolean result) {
        int message;
        // Unboxing requires the request to deliver a non-null Boolean.
        if (result) {
            message = R.string.get_verification_suc;
        } else {
            message = R.string.get_verification_fail;
        }
        AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(message));
        // The countdown starts even when result is false.
        fragment.smsTimer.startCountdown();
    }

    @Override
    public void onError(Exception e) {
        if (e instanceof ApiException) {
            ApiException err = (ApiException)e;

            // process API errors only
            if (err.getSource().equals("API")) {

                switch (err.getErrorCode()) {
                    case 1000020:  // 已注册
                        // The listener keeps this callback so that goto_login can end the screen
                        // with result code 0.
                        DialogHelper.showConfirmDialog(fragment.getActivity(), ResourceUtil.getString(R.string.reg_fail_exsit_user),
                                ResourceUtil.getString(R.string.goto_login), ResourceUtil.getString(R.string.cancel),
                                new UserRegSendCodeLoginDialogListener(this));
                        break;
                    case 1000230:// 手机号错误
                        DialogHelper.showAlertDialog(fragment.getActivity(), ResourceUtil.getString(R.string.mobile_error),
                                ResourceUtil.getString(R.string.ok), null);
                        break;
                    case 1000240:// 短信验证码错误
                        DialogHelper.showAlertDialog(fragment.getActivity(), ResourceUtil.getString(R.string.login_smscode_error),
                                ResourceUtil.getString(R.string.ok), null);
                        break;
                    case 1000250: // 短信验证码过期
                        // This code shows only the alert; the bind-mobile callback also refreshes
                        // the captcha for the same code.
                        DialogHelper.showAlertDialog(fragment.getActivity(), ResourceUtil.getString(R.string.login_smscode_timeout),
                                ResourceUtil.getString(R.string.ok), null);
                        break;
                    case 1000270: // 短信验证码发送次数超限
                    // 1000270 falls through, so both codes share the send_sms_code_too_more alert.
                    case 1000290:
                        DialogHelper.showAlertDialog(fragment.getActivity(), ResourceUtil.getString(R.string.send_sms_code_too_more),
                                ResourceUtil.getString(R.string.ok), null);
                        break;
                    default:
                        // Any code not listed above gets the same toast as non-API errors.
                        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.reg_fail));
                        break;
                }
            } else {
                AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.reg_fail));
            }
        } else {
            AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.reg_fail));
        }
        // Runs after whichever branch above handled the error, including the dialog cases.
        fragment.isLoggedIn();
    }



    @Override
    public void onResult(Object result) {
        showSendCodeResult((Boolean)result);
    }

    @Override
    public void onFinish() {
        // Calls hideLoading even though onStart showed nothing.
        LoadingHelper.hideLoading(fragment);
    }
}
