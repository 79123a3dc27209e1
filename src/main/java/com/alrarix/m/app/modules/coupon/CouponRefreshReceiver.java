/*
 * Reloads a coupon list tab when the "updateCouponList" action arrives. It uses the stored
 * fragment rather than the received object, so the reload follows that tab's mode through
 * loadCoupons.
 */
package com.alrarix.m.app.modules.coupon;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

class CouponRefreshReceiver extends ActionReceiver {
    final CouponListFragment fragment;

    CouponRefreshReceiver(CouponListFragment f) {
        super();
        fragment = f;
    }

    public void reloadOnBroadcast(CouponListFragment fl, Context arg0, Intent arg1) {
        fragment.loadCoupons();
    }

    @Override
    public void onReceive(Object obj, Context arg0, Intent arg1) {
        reloadOnBroadcast((CouponListFragment) obj, arg0, arg1);
    }
}
