/*
 * Handles the coupon request made in selection mode. It shows a loading indicator and renders the
 * returned CouponList through the fragment. It picks an empty or no-network prompt only when the
 * fragment's adapter has nothing to show.
 */
package com.alrarix.m.app.modules.coupon;

import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.CouponList;
import com.alrarix.m.app.utils.SimpleCallback;

class AvailableCouponsCallback extends SimpleCallback {
    final CouponListFragment fragment;

    AvailableCouponsCallback(CouponListFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once this is set, showCouponModel stops showing the empty prompt on its own and leaves
        // that decision to this callback.
        fragment.loadStarted = true;
        LoadingHelper.showLoading(fragment, true);
    }

    public void onCouponListLoaded(CouponList result) {
        super.onResult(result);
        fragment.showCouponModel(result);
        // A null result skips the empty check. For example, on the usable tab an empty
        // avaliableCoupons list plus zero adapter rows shows the empty view, whose button reloads
        // the selected items' coupons.
        if (result != null) {
            // 可使用 和 不可使用判断
            if (((fragment.pageParam.isCouponUsable
                    && (result.avaliableCoupons == null || result.avaliableCoupons.size() <= 0))
                    || (!fragment.pageParam.isCouponUsable
                    && (result.disableCoupons == null || result.disableCoupons.size() <= 0)))
                    && fragment.adapter.getCount() <= 0) {
                fragment.showEmptyView();
            }
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        // On failure the old rows stay visible; the prompt appears only when the list is empty.
        if (fragment.adapter.getCount() <= 0) {
            fragment.showNoNetworkPrompt(e, new ReloadClickListener(this));
        }
    }

    @Override
    public void onResult(Object obj) {
        // Any result that is not a CouponList throws ClassCastException here.
        onCouponListLoaded((CouponList) obj);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.completeRefresh();
        LoadingHelper.hideLoading(fragment);
    }
}
