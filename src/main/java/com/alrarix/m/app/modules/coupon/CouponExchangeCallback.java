/*
 * Tracks a coupon exchange request for SelCouponFragment. It shows a loading indicator when the
 * request starts and hides it when the request finishes. A true result broadcasts
 * updateCouponList, and an error shows a toast with the exchange-failed text.
 */
package com.alrarix.m.app.modules.coupon;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class CouponExchangeCallback extends SimpleCallback<Boolean> {

    final SelCouponFragment fragment;

    CouponExchangeCallback(SelCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment);
    }

    @Override
    public void onResult(Boolean param) {
        super.onResult(param);
        // Only a true result tells listeners to reload coupons; false leaves the list alone.
        if (param){
            Intent intent = new Intent("updateCouponList");
            fragment.getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.exchange_fail));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }
}
