/*
 * Shows the add-to-cart request to the user: a loading indicator on the parent's activity from
 * onStart until onFinish, and a toast built from the OperationResult or from the exception.
 */
package com.alrarix.m.app.view.cms;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.OperationResult;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class AddToCartRequestCallback extends SimpleCallback {
    final AddToCartLoginCallback parent;

    AddToCartRequestCallback(AddToCartLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(parent.activity,true);
    }

    public void handleCartResult(OperationResult result) {
        // On success a fixed localized message is shown; otherwise the result's own resultMsg is
        // shown as is.
        if (result.isSuccess) {
            AppUtils.showToast(parent.activity, ResourceUtil.getString(R.string.add_shoping_cart_success));
        } else {
            AppUtils.showToast(parent.activity,result.resultMsg);
        }
    }

    @Override
    public void onError(Exception ex) {
        AppUtils.showErrorToast(parent.activity, ex, ResourceUtil.getString(R.string.add_shoping_cart_failed));
    }

    @Override
    public void onResult(Object obj) {
        // The cast requires the loader to deliver an OperationResult; any other type throws
        // ClassCastException here.
        OperationResult result = (OperationResult)obj;
        handleCartResult(result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(parent.activity);
    }
}
