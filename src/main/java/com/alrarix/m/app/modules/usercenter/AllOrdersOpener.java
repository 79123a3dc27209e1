/*
 * Login callback that, after a successful login, opens the full order list and records an
 * "OListALL" analytics event; nothing happens when login fails.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class AllOrdersOpener implements LoginCallback {

    final UserCenterFragment fragment;

    AllOrdersOpener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess) {
            String url = UrlUtils.buildViewUrl("orderlist");

            Navigator.getInstance().open(fragment.getActivity(), url);

            // The event is logged only inside the success branch, after navigation.
            Analytics.logEvent("OListALL");
        }
    }
}
