/*
 * Login callback that opens the user's comment list page, built from the "mycomment" view name,
 * only when login succeeded.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;

class CommentListOpener implements LoginCallback {

    final UserCenterFragment fragment;

    CommentListOpener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess) {
            String url = UrlUtils.buildViewUrl("mycomment");

            Navigator.getInstance().open(fragment.getActivity(), url);
        }
    }
}
