/*
 * Reports the add-to-cart request started by CollocationAddCartAction on that action's fragment. A
 * loading indicator shown in onStart and hidden in onFinish brackets the call, and onResult casts
 * the result to OperationResult before toasting.
 */
package com.alrarix.m.app.modules.product;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.OperationResult;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class CollocationAddCartCallback extends SimpleCallback {
    final CollocationAddCartAction owner;

    CollocationAddCartCallback(CollocationAddCartAction collocationAddCartAction) {
        this.owner = collocationAddCartAction;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(this.owner.fragment, true);
    }

    public void onAddCartResult(OperationResult result) {
        // A success flag shows the fixed success text; otherwise the server-provided resultMsg is
        // shown as it is.
        if (result.isSuccess)
            AppUtils.showToast(this.owner.fragment.getActivity(), ResourceUtil.getString(R.string.add_shoping_cart_success));
        else
            AppUtils.showToast(this.owner.fragment.getActivity(), result.resultMsg);
    }

    @Override
    public void onError(Exception exception) {
        // The failure text is handed to showErrorToast together with the exception.
        AppUtils.showErrorToast(this.owner.fragment.getActivity(), exception, ResourceUtil.getString(R.string.add_shoping_cart_failed));
    }

    @Override
    public void onResult(Object result) {
        onAddCartResult((OperationResult) result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(this.owner.fragment);
    }
}
