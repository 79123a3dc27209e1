/*
 * After a successful login, opens the order list page on its fourth status tab and logs
 * "OListWaitComment"; a failed login does nothing.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class PendingCommentOpener implements LoginCallback {

    final OrderTabClickListener tabListener;

    PendingCommentOpener(OrderTabClickListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess) {
            // 待评价
            HashMap<String, Object> extras = new HashMap<String, Object>();
            // The index goes into the extras map as a boxed Integer; the four openers use 1 to 4,
            // and this one uses 4.
            extras.put("ordertabindex", 4);
            Navigator.getInstance().openWithParams(tabListener.fragment.getActivity(), "orderlist", extras);

            // App统计
            Analytics.logEvent("OListWaitComment");
        }
    }
}
