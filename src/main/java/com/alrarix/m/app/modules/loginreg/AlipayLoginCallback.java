/*
 * Handles the result of an Alipay login started by AlipayLoginClickListener, with a loading
 * indicator on the login fragment from onStart to onFinish. A result with a non-empty token
 * completes login, and one with only a temporary token opens BindMobileActivity. Anything else, or
 * an error, shows a login-failed toast.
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

class AlipayLoginCallback extends SimpleCallback {
    AlipayLoginCallback(AlipayLoginClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(clickListener.fragment, true);
    }

    public void onLoginResult(LoginResult result) {
        LoginResult loginResult = (LoginResult)result;
        // A full token wins over a temporary one: if both are present, onLoginSuccess is called
        // and BindMobileActivity is not opened.
        if (loginResult != null && loginResult.token != null && !TextUtils.isEmpty(loginResult.token.token)) {
            clickListener.fragment.onLoginSuccess();
        } else if (loginResult != null && loginResult.tempToken != null) {
            // The temporary token and the Alipay partner label travel as extras, and the fragment
            // receives the outcome under request code 11.
            Intent intent = new Intent(clickListener.fragment.getActivity(), BindMobileActivity.class);
            intent.putExtra("temToken", loginResult.tempToken);
            intent.putExtra("partner", ResourceUtil.getString(R.string.alipay));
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
        onLoginResult((LoginResult)result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(clickListener.fragment);
    }


    final AlipayLoginClickListener clickListener;
}
