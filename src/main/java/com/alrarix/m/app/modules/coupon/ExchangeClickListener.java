/*
 * Send button handler in MyCouponFragment: it passes the trimmed input text to exchangeCoupon,
 * which validates it before any request.
 */
package com.alrarix.m.app.modules.coupon;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {
    final MyCouponFragment fragment;
    ExchangeClickListener(MyCouponFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v) {
        fragment.exchangeCoupon(fragment.inputView.getInputText());
    }
}
