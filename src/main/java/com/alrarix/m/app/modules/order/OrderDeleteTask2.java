/*
 * Callback for deleting one order from the detail fragment. It shows a loading indicator, and on a
 * true result posts a kNotificationOrderDeleted intent with the order id on the EventBus, shows a
 * success toast and leaves the page through goBack.
 */
package com.alrarix.m.app.modules.order;

import android.content.Intent;

import com.frame.EventBus;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class OrderDeleteTask2 extends SimpleCallback {
	final OrderDetailFragment fragment;
	final Order order;
	
	OrderDeleteTask2(OrderDetailFragment fragment, Order order) {
		this.fragment = fragment;
		this.order = order;
	}
	
	@Override
	public void onStart() {
		LoadingHelper.showLoading(fragment, true);
	}

	public void onDeleted(Boolean result) {
		if (result) {
			Intent intent = new Intent("kNotificationOrderDeleted");
			intent.putExtra("orderid", order.orderId);
			EventBus.getInstance().post(intent);
			AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.delete_success));
			fragment.goBack();
		}
	}

	@Override
	public void onError(Exception e) {
		// A failure shows a toast built from the exception together with the delete error string.
		AppUtils.showErrorToast(
				fragment.getActivity(),
				e,
				ResourceUtil.getString(R.string.delete_error));
	}

	@Override
	public void onResult(Object result) {
		onDeleted((Boolean)result);
	}
	
	@Override
	public void onFinish() {
		// Hides the indicator and ends the fragment's refresh state on finish.
		LoadingHelper.hideLoading(fragment);
		fragment.completeRefresh();
	}
}
