/*
 * On each click, starts a WeChat login through the login fragment's helper, with a new
 * WechatLoginCallback that reaches the fragment through this listener.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

class WechatLoginClickListener implements View.OnClickListener {
    WechatLoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final boolean supports = fragment.isWechatInstalled();
        // When WeChat is not installed a toast is shown, but the login call below still runs.
        if (!supports) {
            AppUtils.showToast(ResourceUtil.getContext(), ResourceUtil.getString(R.string.not_support_wechat_oauth));
        }

        final WechatLoginCallback callback = new WechatLoginCallback(this);
        fragment.getLoginHelper().loginWithWechat(callback);
    }

    final LoginFragment fragment;
}
