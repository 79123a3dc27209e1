/*
 * Click listener bound to one order that passes that order to the detail fragment's openComment on
 * click, just as OrderPayClickListener does.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

import com.alrarix.m.app.entity.Order;

class OrderPayRetryClickListener implements View.OnClickListener {
	final OrderDetailFragment fragment;
	final Order order;
	
	OrderPayRetryClickListener(OrderDetailFragment fragment, Order order) {
		this.fragment = fragment;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openComment(order);
	}
}
