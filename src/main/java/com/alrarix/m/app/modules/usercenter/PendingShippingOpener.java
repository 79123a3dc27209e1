/*
 * After a successful login, opens the order list page on its second status tab and logs
 * "OListWaitShipping"; a failed login does nothing.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class PendingShippingOpener implements LoginCallback {

    final OrderTabClickListener tabListener;

    PendingShippingOpener(OrderTabClickListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess) {
            // 待发货
            HashMap<String, Object> extras = new HashMap<String, Object>();
            // The index goes into the extras map as a boxed Integer; the four openers use 1 to 4,
            // and this one uses 2.
            extras.put("ordertabindex", 2);
            Navigator.getInstance().openWithParams(tabListener.fragment.getActivity(), "orderlist", extras);

            // App统计
            Analytics.logEvent("OListWaitShipping");
        }
    }
}
