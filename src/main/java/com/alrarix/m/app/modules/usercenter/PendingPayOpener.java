/*
 * After a successful login, opens the order list page on its first status tab and logs
 * "OListWaitPay"; a failed login does nothing.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class PendingPayOpener implements LoginCallback {

    final OrderTabClickListener tabListener;

    PendingPayOpener(OrderTabClickListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess) {
            // 待付款
            HashMap<String, Object> extras = new HashMap<String, Object>();
            // The index goes into the extras map as a boxed Integer; the four openers use 1 to 4,
            // and this one uses 1.
            extras.put("ordertabindex", 1);
            Navigator.getInstance().openWithParams(tabListener.fragment.getActivity(), "orderlist", extras);

            // App统计
            Analytics.logEvent("OListWaitPay");
        }
    }
}
