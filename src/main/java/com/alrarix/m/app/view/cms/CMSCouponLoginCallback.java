/*
 * Once login succeeds, requests the coupon for the event's type and bagId with a
 * CMSCouponReceiveTask and logs a click event. A failed login does nothing.
 */
package com.alrarix.m.app.view.cms;

import android.app.Activity;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.biz.ActivityBiz;

class CMSCouponLoginCallback implements LoginCallback{
    final CMSCouponEvent event;
    final Activity activity;
    CMSCouponLoginCallback(CMSCouponEvent event, Activity activity){
        this.event = event;
        this.activity = activity;
    }
    @Override
    public void onLoginResult(boolean loggedIn)
    {
        if (loggedIn)
        {
            ActivityBiz.loadItemFloor(new CMSCouponReceiveTask(this), event.type, event.bagId);
            Analytics.logEvent("AReceiveCouponClick");
        }
    }

}
