/*
 * Login callback that opens the "userinfo" page after a successful login; a failed login opens
 * nothing.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class UserInfoOpener implements LoginCallback {

    final UserCenterActionListener parent;

    UserInfoOpener(UserCenterActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess) {
            String url = UrlUtils.buildViewUrl("userinfo");

            Navigator.getInstance().open(parent.fragment.getActivity(), url);
        }
    }
}
