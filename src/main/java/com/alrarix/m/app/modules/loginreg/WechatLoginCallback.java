/*
 * Handles the result of a WeChat login started by WechatLoginClickListener, with a loading
 * indicator on the login fragment between onStart and onFinish. A non-empty token completes login,
 * and a temporary token alone opens BindMobileActivity. Anything else, or an error, shows the
 * login-failed toast.
 */
package com.alrarix.m.app.modules.loginreg;

import android.content.Intent;
import android.text.TextUtils;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.LoginResult;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class WechatLoginCallback extends SimpleCallback {
    WechatLoginCallback(WechatLoginClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(clickListener.fragment, true);
    }

    public void onLoginResult(LoginResult loginResult) {
        // The full token is checked first, so a result carrying both tokens logs in directly.
        if (loginResult != null && loginResult.token != null && !TextUtils.isEmpty(loginResult.token.token)) {
            clickListener.fragment.onLoginSuccess();
        } else if (loginResult != null && loginResult.tempToken != null) {
            // The temporary token and the WeChat partner label go as extras, and the outcome
            // returns to the fragment under request code 11.
            Intent intent = new Intent(clickListener.fragment.getActivity(), BindMobileActivity.class);
            intent.putExtra("temToken", loginResult.tempToken);
            intent.putExtra("partner", ResourceUtil.getString(R.string.wechat));
            clickListener.fragment.startActivityForResult(intent, 11);
        }
        else {
            AppUtils.showToast(clickListener.fragment.getActivity(), ResourceUtil.getString(R.string.login_fail));
        }
    }

    @Override
    public void onError(Exception error) {
        AppUtils.showErrorToast(clickListener.fragment.getActivity(), error, ResourceUtil.getString(R.string.login_fail));
    }

    @Override
    public void onResult(Object result) {
        final LoginResult loginResult = (LoginResult)result;
        onLoginResult(loginResult);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(clickListener.fragment);
    }

    final WechatLoginClickListener clickListener;
}
