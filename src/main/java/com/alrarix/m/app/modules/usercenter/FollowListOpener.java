/*
 * After a successful login, marks the user center as needing a refresh and opens the follow list.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class FollowListOpener implements LoginCallback {

    final UserCenterActionListener parent;

    FollowListOpener(UserCenterActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess) {
            // needsRefresh is set before navigating; UserInfoCallback clears it only after user
            // info loads successfully.
            parent.fragment.needsRefresh = true;
            String url = UrlUtils.buildViewUrl("followlist");
            Navigator.getInstance().open(parent.fragment.getActivity(), url);
        }
    }
}
