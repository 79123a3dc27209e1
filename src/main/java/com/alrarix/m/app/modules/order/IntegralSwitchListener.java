/*
 * Reacts to the points switch. Turning it on records the choice, opens the points dialog and logs
 * an analytics event; turning it off resubmits the current coupon code with zero points.
 */
package com.alrarix.m.app.modules.order;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.view.order.IntegralSwitchCallback;

class IntegralSwitchListener implements IntegralSwitchCallback {
	final ConfirmOrderFragment fragment;
	
	IntegralSwitchListener(ConfirmOrderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSwitchChanged(boolean isOn) {
		fragment.useIntegral = isOn;
		if (isOn) {
			fragment.showIntegralDialog();
			Analytics.logEvent("OConfrimOpenPoint");
		} else {
			String couponCode = null;
			if (fragment.coupon != null) {
				couponCode = fragment.coupon.couponCode;
			}
			fragment.submitByKey(couponCode, 0);
		}
	}
}
