package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.LoginCallback;

/**
 * Starts the check-in once login finishes; checkIn does nothing while logged out.
 */
class UserCenterRefreshCallback implements LoginCallback {

    final UserCenterActionListener parent;

    UserCenterRefreshCallback(UserCenterActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        parent.fragment.checkIn();
    }
}
