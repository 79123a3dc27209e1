/*
 * Login callback that opens the "mylove" page after a successful login and does nothing otherwise.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class LoveListOpener implements LoginCallback {

    final UserCenterFragment fragment;

    LoveListOpener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess) {
            String url = UrlUtils.buildViewUrl("mylove");

            Navigator.getInstance().open(fragment.getActivity(), url);
        }
    }
}
