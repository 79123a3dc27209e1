/*
 * After a successful login, opens the order list page on its third status tab and logs
 * "OListWaitReceipted"; a failed login does nothing.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;

class PendingReceiptOpener implements LoginCallback {

    final OrderTabClickListener tabListener;

    PendingReceiptOpener(OrderTabClickListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess) {
            // 待收货
            HashMap<String, Object> extras = new HashMap<String, Object>();
            // The index goes into the extras map as a boxed Integer; the four openers use 1 to 4,
            // and this one uses 3.
            extras.put("ordertabindex", 3);
            Navigator.getInstance().openWithParams(tabListener.fragment.getActivity(), "orderlist", extras);

            // App统计
            Analytics.logEvent("OListWaitReceipted");
        }
    }
}
