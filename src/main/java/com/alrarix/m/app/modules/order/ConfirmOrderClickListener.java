/*
 * Forwards a click on its view to the confirm-order fragment's submitOrder, holding only that
 * fragment reference.
 */
package com.alrarix.m.app.modules.order;

import android.view.View;

class ConfirmOrderClickListener implements View.OnClickListener {
	final ConfirmOrderFragment fragment;
	
	ConfirmOrderClickListener(ConfirmOrderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.submitOrder();
	}
}
