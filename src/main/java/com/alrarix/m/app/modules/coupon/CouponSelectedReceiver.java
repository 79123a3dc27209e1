/*
 * Ends coupon selection when a list tab broadcasts a chosen coupon. It passes the "coupon" extra
 * on as "couponinfo" with RESULT_OK and then leaves the page.
 */
package com.alrarix.m.app.modules.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

class CouponSelectedReceiver extends ActionReceiver {

    final SelCouponFragment fragment;

    CouponSelectedReceiver(SelCouponFragment f) {
        super();
        fragment = f;
    }

    public void finishWithSelection(SelCouponFragment fl, Context arg0, Intent arg1) {
        // 传递选中的优惠券
        Intent intent = new Intent();
        // The extra is null when the already-chosen coupon was tapped again, which returns a
        // cleared selection.
        intent.putExtra("couponinfo", arg1.getSerializableExtra("coupon"));
        fragment.setResultAndFinish(Activity.RESULT_OK, intent);
        fl.goBack();
    }

    @Override
    public void onReceive(Object obj, Context arg0, Intent arg1) {
        finishWithSelection((SelCouponFragment) obj, arg0, arg1);
    }
}
