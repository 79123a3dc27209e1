/*
 * Button on a tab's empty prompt that asks again for the coupons usable with the selected sale
 * items.
 */
package com.alrarix.m.app.modules.coupon;

import android.view.View;

class SelItemsClickListener implements View.OnClickListener {
    final CouponListFragment fragment;
    SelItemsClickListener(CouponListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.loadSelectedCoupons();
    }
}
