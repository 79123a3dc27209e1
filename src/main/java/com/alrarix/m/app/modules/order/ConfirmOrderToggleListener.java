/*
 * Mirrors the agreement checkbox into the confirm-order fragment as an inverted flag, so
 * agreementUnchecked is true whenever the box is cleared.
 */
package com.alrarix.m.app.modules.order;

import com.alrarix.m.app.view.order.CheckedCallback;

class ConfirmOrderToggleListener implements CheckedCallback {
	final ConfirmOrderFragment fragment;
	
	ConfirmOrderToggleListener(ConfirmOrderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(boolean isChecked) {
		fragment.agreementUnchecked = !isChecked;
	}
}
