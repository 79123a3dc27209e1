/*
 * Login callback that opens the coupon page, logs a "UCenterCoupon" event and, when unseen coupons
 * were counted, clears that count.
 */
package com.alrarix.m.app.modules.usercenter;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.biz.NoticeCountManager;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.navigation.UrlUtils;
import com.alrarix.m.app.utils.SystemSettings;

class CouponOpener implements LoginCallback {

    final UserCenterFragment fragment;

    CouponOpener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        if (isSuccess) {
            String url = UrlUtils.buildViewUrl("coupon");

            Navigator.getInstance().open(fragment.getActivity(), url);

            Analytics.logEvent("UCenterCoupon");

            // With a count above zero, the "couponHasCheckFls" flag is stored as true in system
            // settings and the shared count reset to 0; a count of 0 leaves both untouched.
            if(NoticeCountManager.getInstance().getCouponCount() > 0) {
               SystemSettings.getInstance().putBoolean("couponHasCheckFls", true);
               NoticeCountManager.getInstance().setCouponCount(0);
            }
        }
    }
}
