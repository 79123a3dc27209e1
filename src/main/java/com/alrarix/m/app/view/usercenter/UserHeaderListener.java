/*
 * Callbacks the user-centre header raises when tapped. UserHeaderView routes its clickable views
 * to these methods.
 */
package com.alrarix.m.app.view.usercenter;

/**
 * What the user centre's header asks of its page.
 */
public interface UserHeaderListener {

    void onUserInfoClick();

    void onLoginClick();

    void onRefreshClick();

    void onFollowClick();

    void onPointClick();

    void onSettingsClick();
}
