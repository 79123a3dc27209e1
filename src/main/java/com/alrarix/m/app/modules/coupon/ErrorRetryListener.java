/*
 * Retry button on the no-network prompt of a display-mode tab; it repeats that fragment's server
 * request.
 */
package com.alrarix.m.app.modules.coupon;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {
    final CouponResultCallback parentCallback;
    ErrorRetryListener(CouponResultCallback callback) {
        parentCallback = callback;
    }

    @Override
    public void onClick(View v) {
        parentCallback.fragment.loadCouponsFromServer();
    }
}
