/*
 * Handles the display-mode server request. At start it clears any empty prompt and shows loading.
 * It renders the PagedList through showCouponResults and shows an empty or no-network prompt only
 * when the adapter holds no rows.
 */
package com.alrarix.m.app.modules.coupon;

import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.utils.SimpleCallback;

class CouponResultCallback extends SimpleCallback {
    final CouponListFragment fragment;

    CouponResultCallback(CouponListFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.hideEmptyPrompt();
        LoadingHelper.showLoading(fragment, true);
    }

    public void onCouponResultsLoaded(PagedList result) {
        super.onResult(result);
        fragment.showCouponResults(result);
        // A null result shows no prompt. A missing or empty results list with zero adapter rows
        // shows the empty prompt with a retry button.
        if ((result != null) && (result.results == null || result.results.size() <= 0)
                && fragment.adapter.getCount() <= 0) {
            fragment.showEmptyPrompt(new EmptyRetryListener(this));
        }

    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        if (fragment.adapter.getCount() <= 0) {
            fragment.showNoNetworkPrompt(e, new ErrorRetryListener(this));
        }
    }

    @Override
    public void onResult(Object obj) {
        // Any result that is not a PagedList throws ClassCastException here.
        onCouponResultsLoaded((PagedList) obj);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.completeRefresh();
        LoadingHelper.hideLoading(fragment);
    }

}
