/*
 * Stores a freshly loaded user summary in the user center and shares it with the header and
 * account panel before the list is redrawn.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.entity.UserCenterInfo;
import com.alrarix.m.app.utils.SimpleCallback;

class UserInfoCallback extends SimpleCallback {

    final UserCenterFragment fragment;

    UserInfoCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o) {
        onUserInfoLoaded((UserCenterInfo) o);
    }

    public void onUserInfoLoaded(UserCenterInfo result) {
        // A null result changes nothing, so needsRefresh keeps its previous value.
        if (null != result) {
            fragment.needsRefresh = false;

            fragment.userSummary = result;

            fragment.userHeader.userCenterInfo = fragment.userSummary;
            fragment.accountPanel.userCenterInfo = fragment.userSummary;
            fragment.notifyListChanged();
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);

        // An error sets needsRefresh, which stays set until a load succeeds.
        fragment.needsRefresh = true;
    }
}
