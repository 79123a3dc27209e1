/*
 * Login callback that does nothing after login, used when only the login step itself is wanted.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.LoginCallback;

class NoOpCallback implements LoginCallback {

    final UserCenterActionListener parent;

    NoOpCallback(UserCenterActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {

    }
}
