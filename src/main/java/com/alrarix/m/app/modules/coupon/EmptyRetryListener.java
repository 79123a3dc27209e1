/*
 * Retry button on the empty prompt of a display-mode tab; it asks the server again through the
 * callback's fragment.
 */
package com.alrarix.m.app.modules.coupon;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener {
    final CouponResultCallback parentCallback;
    EmptyRetryListener(CouponResultCallback callback) {
        parentCallback = callback;
    }

    @Override
    public void onClick(View v) {
        parentCallback.fragment.loadCouponsFromServer();
    }
}
