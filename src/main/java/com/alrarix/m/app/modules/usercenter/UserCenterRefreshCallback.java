package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.LoginCallback;

/**
 * Updates the fragment's last refresh time once login finishes, whatever the outcome.
 */
class UserCenterRefreshCallback implements LoginCallback {

    final UserCenterActionListener parent;

    UserCenterRefreshCallback(UserCenterActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        parent.fragment.updateLastRefreshTime();
    }
}
