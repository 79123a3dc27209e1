/*
 * Action receiver that, for any intent it receives, reloads the detail fragment by passing the
 * string given at construction to loadOrder, ignoring the intent's contents.
 */
package com.alrarix.m.app.modules.order;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

final class OrderDetailRefreshReceiver extends ActionReceiver {
	final String action;
	
	OrderDetailRefreshReceiver(String action) {
		this.action = action;
	}
	
	@Override
	public void onReceive(Object receiver, Context context, Intent intent) {
		// The receiver object must be an OrderDetailFragment, or the cast throws.
		onRefreshReceived((OrderDetailFragment) receiver, context, intent);
	}
	
	public void onRefreshReceived(OrderDetailFragment fragment, Context context, Intent intent) {
		fragment.loadOrder(action);
	}
}
