/*
 * Reloads the detail fragment when a pending-payment countdown expires, using the order id fixed
 * at construction.
 */
package com.alrarix.m.app.modules.order;

import com.alrarix.m.app.view.order.WaitpayTimeoutCallback;

class OrderReloadListener implements WaitpayTimeoutCallback {
	final OrderDetailFragment fragment;
	final String orderId;
	
	OrderReloadListener(OrderDetailFragment fragment, String orderId) {
		this.fragment = fragment;
		this.orderId = orderId;
	}
	
	@Override
	public void onOrderTimeout(String orderId) {
		// The id passed in by the callback is ignored; the stored one is used instead.
		fragment.loadOrder(this.orderId);
	}
}
