/*
 * Send button handler in SelCouponFragment: it passes the trimmed input text to that fragment's
 * exchangeCoupon, which validates it before any request.
 */
package com.alrarix.m.app.modules.coupon;

import android.view.View;

class SelExchangeClickListener implements View.OnClickListener {
    final SelCouponFragment fragment;
    SelExchangeClickListener(SelCouponFragment frg) {
        fragment = frg;
    }

    @Override
    public void onClick(View v) {
        fragment.exchangeCoupon(fragment.inputView.getInputText());
    }
}
