/*
 * Reports the outcome of an add-to-cart request started by AddToCartClickListener. The owner's
 * fragment shows a loading indicator at start and hides it at finish. A success result shows the
 * fixed success text, a failed result shows the server's message, and an exception goes to the
 * error toast with a generic failure text.
 */
package com.alrarix.m.app.modules.search;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.OperationResult;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class AddCartResultCallback extends SimpleCallback {
	final AddToCartClickListener listener;
	AddCartResultCallback(AddToCartClickListener owner){
		listener=owner;
	}
	@Override
	public void onStart() {
		LoadingHelper.showLoading(listener.fragment, true);
	}

	public void handleAddCartResult(OperationResult result) {
		if (result.isSuccess) {
			AppUtils.showToast(listener.fragment.getActivity(), ResourceUtil.getString(R.string.add_shoping_cart_success));
		} else {
			AppUtils.showToast(listener.fragment.getActivity(), result.resultMsg);
		}
	}

	@Override
	public void onError(Exception e) {
		AppUtils.showErrorToast(listener.fragment.getActivity(), e, ResourceUtil.getString(R.string.add_shoping_cart_failed));
	}

	@Override
	public void onResult(Object result) {
		// The cast assumes the request delivers an OperationResult; any other type throws
		// ClassCastException here.
		handleAddCartResult((OperationResult) result);
	}

	@Override
	public void onFinish() {
		LoadingHelper.hideLoading(listener.fragment);
	}

	
}
