/*
 * Retry button on the no-network prompt in selection mode; it repeats the request for the coupons
 * that fit the selected sale items.
 */
package com.alrarix.m.app.modules.coupon;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final AvailableCouponsCallback parentCallback;
    ReloadClickListener(AvailableCouponsCallback callback) {
        parentCallback = callback;
    }

    @Override
    public void onClick(View v) {
        parentCallback.fragment.loadSelectedCoupons();
    }
}
