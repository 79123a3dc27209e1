/*
 * Callback for loading an order into the detail fragment. It shows a loading indicator, stores a
 * non-null result as the fragment's order and refreshes, then hides the indicator and ends the
 * refresh when done.
 */
package com.alrarix.m.app.modules.order;

import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.utils.SimpleCallback;

class OrderDetailLoadTask extends SimpleCallback {
	final OrderDetailFragment fragment;
	
	OrderDetailLoadTask(OrderDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onStart() {
		LoadingHelper.showLoading(fragment, true);
	}
	
	/**
	 * Errors are ignored, so a failed load leaves the current order in place.
	 */
	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onResult(Object result) {
		onDetailLoaded((Order) result);
	}
	
	public void onDetailLoaded(Order result) {
		if (result != null) {
			fragment.order = result;
			fragment.updateLastRefreshTime();
		}
	}

	@Override
	public void onFinish() {
		LoadingHelper.hideLoading(fragment);
		fragment.completeRefresh();
	}
}
