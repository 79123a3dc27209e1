/*
 * Reports the outcome of an add-to-cart request on the product detail fragment, which it reaches
 * through the login callback. A loading indicator is shown in onStart and hidden in onFinish. A
 * returned OperationResult becomes either a success toast or a toast with the server's message,
 * and an exception becomes an error toast with a fixed fallback text.
 */
package com.alrarix.m.app.modules.product;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.OperationResult;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class AddToCartCallback extends SimpleCallback {

    final AddToCartLoginCallback loginCallback;

    AddToCartCallback(AddToCartLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(this.loginCallback.fragment, true);
    }

    /**
     * A failed result shows the server's resultMsg as given rather than a fixed string.
     */
    public void onAddResult(OperationResult error) {
        if (error.isSuccess) {
            AppUtils.showToast(loginCallback.fragment.getActivity(), ResourceUtil.getString(R.string.add_shoping_cart_success));
        } else {
            AppUtils.showToast(loginCallback.fragment.getActivity(), error.resultMsg);
        }
    }

    @Override
    public void onError(Exception error) {
        AppUtils.showErrorToast(loginCallback.fragment.getActivity(),
                error, ResourceUtil.getString(R.string.add_shoping_cart_failed));
    }

    @Override
    public void onResult(Object result) {
        // The result must be an OperationResult; any other type fails the cast.
        onAddResult((OperationResult) result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(this.loginCallback.fragment);
    }
}
