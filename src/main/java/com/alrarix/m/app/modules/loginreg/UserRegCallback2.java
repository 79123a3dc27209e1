/*
 * Callback for the first registration request. It holds the mobile, SMS code and image code the
 * request was made with. A true Boolean result opens a confirm dialog with a goto_login choice;
 * false passes the stored values to AccountBiz.dispatch2 together with the fragment's callback.
 * Errors show a confirm dialog for one code and a reg_fail toast otherwise. Because onFinish is
 * empty, each path hides the loading indicator itself, except the dispatch2 path, which leaves it
 * showing.
 */
package com.alrarix.m.app.modules.loginreg;

import com.frame.DialogHelper;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class UserRegCallback2 extends SimpleCallback {

    final UserRegFragment fragment;
    final String mobile;
    final String verCode;
    /**
     * All three values are reused by dispatch2, and mobile is also read by
     * UserRegSetPswDialogListener.
     */
    final String imageCode;

    UserRegCallback2(UserRegFragment fragment, String mobile, String verCode, String imageCode) {
        this.fragment = fragment;
        this.mobile = mobile;
        this.verCode = verCode;
        this.imageCode = imageCode;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment, true);
    }

    public void handleCheckResult(Boolean result) {
        if (result) {
            // Hidden here explicitly because onFinish does nothing.
            LoadingHelper.hideLoading(fragment);
            DialogHelper.showConfirmDialog(fragment.getActivity(), ResourceUtil.getString(R.string.reg_fail_exsit_user),
                    ResourceUtil.getString(R.string.goto_login), ResourceUtil.getString(R.string.cancel),
                    new UserRegExistLoginDialogListener(this));
        } else {
            // The indicator stays up while fragment.callback handles the follow-up request.
            AccountBiz.dispatch2(fragment.callback, mobile, verCode, imageCode);
        }
    }

    @Override
    public void onError(Exception e) {
        if (e instanceof ApiException) {
            ApiException err = (ApiException)e;
            if (err.getSource().equals("API")) {
                switch (err.getErrorCode()) {
                    case 1000340:            // 没有密码
                        // The goto_setpswd choice is handled by UserRegSetPswDialogListener, which
                        // opens the forget-password screen with this callback's mobile.
                        DialogHelper.showConfirmDialog(fragment.getActivity(), ResourceUtil.getString(R.string.regist_no_pswd_to_set_error),
                                ResourceUtil.getString(R.string.goto_setpswd), ResourceUtil.getString(R.string.cancel),
                                new UserRegSetPswDialogListener(this));
                        LoadingHelper.hideLoading(fragment);
                        break;
                    default:
                        // Every error branch hides the indicator itself, for the same
                        // empty-onFinish reason.
                        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.reg_fail));
                        LoadingHelper.hideLoading(fragment);
                        break;
                }
            } else {
                AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.reg_fail));
                LoadingHelper.hideLoading(fragment);
            }
        } else {
            AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.reg_fail));
            LoadingHelper.hideLoading(fragment);
        }
    }

    @Override
    public void onResult(Object result) {
        // The cast requires a non-null Boolean, because handleCheckResult unboxes it.
        handleCheckResult((Boolean)result);
    }

    @Override
    public void onFinish() {
    }
}
