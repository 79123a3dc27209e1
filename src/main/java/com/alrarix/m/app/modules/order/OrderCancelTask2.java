/*
 * Callback for cancelling one order from the detail fragment. It shows a loading indicator, and on
 * a true result marks the order USER_CANCEL, broadcasts kNotificationOrderCancel with the order
 * id, shows a success toast and refreshes the fragment if it is alive.
 */
package com.alrarix.m.app.modules.order;

import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class OrderCancelTask2 extends SimpleCallback {
	final OrderDetailFragment fragment;
	final Order order;
	
	OrderCancelTask2(OrderDetailFragment fragment, Order order) {
		this.fragment = fragment;
		this.order = order;
	}
	
	@Override
	public void onStart() {
		LoadingHelper.showLoading(fragment, true);
	}

	public void onCancelled(Boolean result) {
		if (result) {
			order.orderStatus = "USER_CANCEL";
			Intent intent = new Intent("kNotificationOrderCancel");
			intent.putExtra("orderid", order.orderId);
			// Unlike the delete and receipt tasks, this notice goes out as an Android broadcast
			// through the activity rather than through EventBus.
			fragment.getActivity().sendBroadcast(intent);
			AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.cancel_success));
			if (fragment.isAlive()) {
				fragment.updateLastRefreshTime();
			}
		}
	}

	@Override
	public void onError(Exception e) {
		// A failure shows a toast built from the exception together with the cancel error string.
		AppUtils.showErrorToast(
				fragment.getActivity(),
				e,
				ResourceUtil.getString(R.string.cancel_error));
	}

	@Override
	public void onResult(Object result) {
		onCancelled((Boolean)result);
	}
	
	@Override
	public void onFinish() {
		// Hides the indicator and ends the fragment's refresh state on finish.
		LoadingHelper.hideLoading(fragment);
		fragment.completeRefresh();
	}
}
