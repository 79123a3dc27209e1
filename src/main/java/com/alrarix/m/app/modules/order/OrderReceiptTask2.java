/*
 * Callback for confirming receipt of one order. It shows a loading indicator, and on a true result
 * marks the order COMPLETED, posts kNotificationOrderReceipt with the order id on the EventBus,
 * shows a success toast and refreshes the fragment only while it is alive.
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

class OrderReceiptTask2 extends SimpleCallback {
	final OrderDetailFragment fragment;
	final Order order;
	
	OrderReceiptTask2(OrderDetailFragment fragment, Order order) {
		this.fragment = fragment;
		this.order = order;
	}
	
	@Override
	public void onStart() {
		LoadingHelper.showLoading(fragment, true);
	}

	public void onReceiptConfirmed(Boolean result) {
		if (result) {
			order.orderStatus = "COMPLETED";
			Intent intent = new Intent("kNotificationOrderReceipt");
			intent.putExtra("orderid", order.orderId);
			EventBus.getInstance().post(intent);
			AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.receipt_success));
			if (fragment.isAlive()) {
				fragment.updateLastRefreshTime();
			}
		}
	}

	@Override
	public void onError(Exception e) {
		// A failure shows a toast built from the exception together with the receipt error string.
		AppUtils.showErrorToast(
				fragment.getActivity(),
				e,
				ResourceUtil.getString(R.string.receipt_error));
	}

	@Override
	public void onResult(Object result) {
		onReceiptConfirmed((Boolean)result);
	}
	
	@Override
	public void onFinish() {
		LoadingHelper.hideLoading(fragment);
		// Hides the indicator and ends the fragment's refresh state on finish.
		fragment.completeRefresh();
	}
}
