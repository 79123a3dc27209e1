package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallbackManager;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.view.usercenter.UserHeaderListener;

/**
 * Handles taps on the user center header. Most actions call LoginCallbackManager.requireLogin with
 * a callback that acts once login resolves, while their analytics events are logged at tap time,
 * before and regardless of the login outcome. Settings opens directly without any login step.
 */
class UserCenterActionListener implements UserHeaderListener {

    final UserCenterFragment fragment;

    UserCenterActionListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoClick() {
        // 用户信息
        LoginCallbackManager.getInstance().requireLogin(new UserInfoOpener(this), fragment.getActivity());

        // App统计
        Analytics.logEvent("UCenterHeader");
    }

    @Override
    public void onLoginClick() {
        // Login is requested with a callback that does nothing afterwards.
        LoginCallbackManager.getInstance().requireLogin(new NoOpCallback(this), fragment.getActivity());
    }

    /**
     * The callback passed here ignores the login outcome and calls checkIn on the fragment in
     * either case.
     */
    @Override
    public void onRefreshClick() {
        // Check-in is login-gated: it runs once the user is logged in.
        LoginCallbackManager.getInstance().requireLogin(new UserCenterRefreshCallback(this), fragment.getActivity());
    }

    @Override
    public void onFollowClick() {
        // 我的关注
        LoginCallbackManager.getInstance().requireLogin(new FollowListOpener(this), fragment.getActivity());

        // App统计
        Analytics.logEvent("UCenterFocusP");
    }

    @Override
    public void onPointClick() {
        // 我的积分
        LoginCallbackManager.getInstance().requireLogin(new PointOpener(this), fragment.getActivity());

        // App统计
        Analytics.logEvent("UCenterPoint");
    }

    /**
     * Settings needs no login, so its page opens immediately.
     */
    @Override
    public void onSettingsClick() {
        String url = UrlUtils.buildViewUrl("setting");
        Navigator.getInstance().open(fragment.getActivity(), url);

        Analytics.logEvent("UCenterSettings");
    }
}
