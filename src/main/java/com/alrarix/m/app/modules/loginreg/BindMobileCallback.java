/*
 * Request callback for the mobile-binding call: onStart shows a loading indicator and onFinish
 * hides it. A result is cast to LoginResult and counts as success only when it carries a non-empty
 * token; the host activity then gets RESULT_OK and the fragment goes back. Failures are sorted by
 * ApiException source and error code into confirm dialogs, alert dialogs or toasts. One code opens
 * a confirm dialog whose listener can end the screen.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.frame.DialogHelper;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.LoginResult;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class BindMobileCallback extends SimpleCallback {

    final BindMobileFragment fragment;

    BindMobileCallback(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment, true);
    }

    public void handleBindResult(LoginResult result) {
        // The checks run left to right, so token.token is read only when the outer objects exist;
        // a null result, a null token object or a token string "" all reach the
        // register_code_error_message toast.
        if (result != null && result.token != null && !TextUtils.isEmpty(result.token.token)) {
            Intent intent = new Intent();

            // The Intent carries no extras, so the caller learns only RESULT_OK.
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.goBack();
        } else {
            AppUtils.showToast(fragment.getActivity(),
                    ResourceUtil.getString(R.string.register_code_error_message));
        }
    }

    @Override
    public void onError(Exception e) {
        if (e instanceof ApiException) {
            ApiException err = (ApiException)e;
            // Only errors whose source is exactly "API" are matched by code; any other source, and
            // any exception that is not an ApiException, gets the generic bind_mobile_error toast.
            // getSource() is expected to be non-null because equals is called on it.
            if (err.getSource().equals("API")) {
                switch (err.getErrorCode()) {
                    case 1000020:  // 已注册
                        // Confirm dialog with goto_login and cancel buttons; the listener keeps
                        // this callback so it can reach the fragment.
                        DialogHelper.showConfirmDialog(fragment.getActivity(), ResourceUtil.getString(R.string.reg_fail_exsit_user),
                                ResourceUtil.getString(R.string.goto_login), ResourceUtil.getString(R.string.cancel),
                                new BindMobileExistDialogListener(this));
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
                        DialogHelper.showAlertDialog(fragment.getActivity(), ResourceUtil.getString(R.string.login_smscode_timeout),
                                ResourceUtil.getString(R.string.ok), null);
                        // Only the expired-code case also calls fragment.refreshCaptcha().
                        fragment.refreshCaptcha();
                        break;
                    case 1000270: // 短信验证码发送次数超限
                    // 1000270 falls through, so both codes show the same send_sms_code_too_more
                    // alert.
                    case 1000290:
                        DialogHelper.showAlertDialog(fragment.getActivity(), ResourceUtil.getString(R.string.send_sms_code_too_more),
                                ResourceUtil.getString(R.string.ok), null);
                        break;
                    case 1000380:
                        // The partner value is formatted into the message; a null partner is
                        // replaced by an empty string so the format argument is never null.
                        String msg = fragment.getString(R.string.rebinding_mobile_error_tip,
                            fragment.partner != null ? fragment.partner : "");
                        DialogHelper.showAlertDialog(fragment.getActivity(), msg, ResourceUtil.getString(R.string.ok), null);
                        break;
                    default:
                        // Codes not listed above fall back to the same toast as non-API errors.
                        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.bind_mobile_error));
                        break;
                }
            } else {
                AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.bind_mobile_error));
            }
        } else {
            AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.bind_mobile_error));
        }
    }

    @Override
    public void onResult(Object data) {
        // The cast assumes the request delivers a LoginResult or null; any other type throws
        // ClassCastException.
        handleBindResult((LoginResult)data);
    }

    @Override
    public void onFinish() {
        // Removes the indicator that onStart showed.
        LoadingHelper.hideLoading(fragment);
    }
}
