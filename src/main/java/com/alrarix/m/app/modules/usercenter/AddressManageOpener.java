/*
 * Login callback from the user center that opens the receiving-address management page once login
 * succeeds; a failed login opens nothing.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class AddressManageOpener implements LoginCallback {

    final UserCenterFragment fragment;

    AddressManageOpener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess) {
            // The page URL is built from the "recaddrmanage" view name rather than a fixed link.
            String url = UrlUtils.buildViewUrl("recaddrmanage");

            Navigator.getInstance().open(fragment.getActivity(), url);
        }
    }
}
