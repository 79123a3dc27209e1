/*
 * Reports a payment request to Cordova. Any result sends the result string fixed at construction,
 * whatever value arrives, and an error sends payment.toErrorJson of the exception.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.utils.SimpleCallback;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

class SFPaymentCallback extends SimpleCallback {
	
	final SFPayment payment;
	final CallbackContext callback;
	
	final String result;
	
	SFPaymentCallback(SFPayment payment, CallbackContext callback, String result) {
		super();
		this.payment = payment;
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(Object v) {
		callback.success(this.result);
	}

	@Override
	public void onError(Exception ex) {
		final JSONObject json = payment.toErrorJson(ex);
		callback.error(json);
	}

	@Override
	public void onFinish() {
	}

}
