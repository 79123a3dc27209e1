/*
 * Handles the arrival-notice request for the product detail fragment. Loading is shown on start
 * and hidden on finish, any result shows the confirmation toast, and an exception shows an error
 * toast with the network-failure text as its fallback.
 */
package com.alrarix.m.app.modules.product;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class ArrivalNoticeCallback extends SimpleCallback {

    final ProductDetailFragment fragment;

    ArrivalNoticeCallback(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(this.fragment);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.net_conn_fail));
    }

    @Override
    public void onResult(Object result) {
        super.onResult(result);
        // The result value itself is never inspected; reaching onResult is treated as success.
        AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.when_arrival_notice_you));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }
}
