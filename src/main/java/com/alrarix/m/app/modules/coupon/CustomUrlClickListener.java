/*
 * Opens a coupon's customUrl, after Navigator resolves it, in the fragment's activity.
 * showCouponResults attaches this listener only to coupons whose customUrl is non-empty.
 */
package com.alrarix.m.app.modules.coupon;

import android.view.View;

import com.alrarix.m.app.entity.Coupon;
import com.alrarix.m.app.navigation.Navigator;

class CustomUrlClickListener implements View.OnClickListener {

    final Coupon coupon;
    final CouponListFragment fragment;

    CustomUrlClickListener(CouponListFragment f, Coupon c) {
        fragment = f;
        coupon = c;
    }

    @Override
    public void onClick(View v) {

        String url = Navigator.getInstance().resolveUrl(coupon.customUrl);
        Navigator.getInstance().open(fragment.getActivity(), url);
    }
}
