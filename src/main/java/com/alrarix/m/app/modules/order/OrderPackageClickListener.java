/*
 * Click listener bound to one order that asks the detail fragment to confirm its deletion through
 * confirmDelete when clicked.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.entity.Order;

class OrderPackageClickListener implements View.OnClickListener {
	final OrderDetailFragment fragment;
	final Order order;
	
	OrderPackageClickListener(OrderDetailFragment fragment, Order order) {
		this.fragment = fragment;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		fragment.confirmDelete(order);
	}
}
