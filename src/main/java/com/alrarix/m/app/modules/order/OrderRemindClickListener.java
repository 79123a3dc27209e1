/*
 * Click listener bound to one order that hands that order to the detail fragment's confirmReceipt
 * when clicked.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.entity.Order;

class OrderRemindClickListener implements View.OnClickListener {
	final OrderDetailFragment fragment;
	final Order order;
	
	OrderRemindClickListener(OrderDetailFragment fragment, Order order) {
		this.fragment = fragment;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		fragment.confirmReceipt(order);
	}
}
