/*
 * Click listener bound to one order that passes that order to the detail fragment's gotoPay when
 * its view is clicked.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.entity.Order;

class OrderCancelClickListener implements View.OnClickListener {
	final OrderDetailFragment fragment;
	final Order order;
	
	OrderCancelClickListener(OrderDetailFragment fragment, Order order) {
		this.fragment = fragment;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		fragment.gotoPay(order);
	}
}
