package com.alrarix.m.app.modules.usercenter;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

/**
 * Refreshes the coupon row badge when a coupon broadcast arrives.
 */
class CouponReceiver extends ActionReceiver<UserCenterFragment> {

    final UserCenterFragment fragment;

    CouponReceiver(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(UserCenterFragment instance, Context context, Intent intent) {
        onCouponBroadcast(instance, context, intent);
    }

    public void onCouponBroadcast(UserCenterFragment instance, Context context, Intent intent) {
        // A null instance means there is no fragment to update, so the broadcast is
        // ignored.
        if (null != instance) {
            instance.refreshBadge(ResourceUtil.getString(R.string.my_coupon));
        }
    }
}
