/*
 * Dialog listener for one order on the detail fragment. Only an action equal to the confirm string
 * starts cancelOrder; any other action is ignored.
 */
package com.alrarix.m.app.modules.order;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.Order;

class OrderCancelDialogListener implements DialogListener {
	final OrderDetailFragment fragment;
	final Order order;
	
	OrderCancelDialogListener(OrderDetailFragment fragment, Order order) {
		this.fragment = fragment;
		this.order = order;
	}
	
	@Override
	public void onDialogAction(Dialog dialog, String action) {
		if (ResourceUtil.getString(R.string.confirm).equals(action)) {
			fragment.cancelOrder(order);
		}
	}
}
