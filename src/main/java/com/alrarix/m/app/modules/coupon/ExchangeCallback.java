/*
 * Tracks a coupon exchange request from MyCouponFragment, showing loading while it runs and an
 * error toast on failure. A true result broadcasts "updateCouponList", the action each
 * CouponListFragment registers a reload for, so both tabs refresh. A false result does nothing
 * further.
 */
package com.alrarix.m.app.modules.coupon;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class ExchangeCallback extends SimpleCallback {
    final MyCouponFragment fragment;
    ExchangeCallback(MyCouponFragment frg) {
        super();
        fragment = frg;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment);
    }

    public void onExchangeSuccess(Boolean result) {
        super.onResult(result);
        if((Boolean)result) {
            fragment.getActivity().sendBroadcast(new Intent("updateCouponList"));
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.exchange_fail));
    }

    @Override
    public void onResult(Object obj) {
        onExchangeSuccess((Boolean) obj);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }

}
