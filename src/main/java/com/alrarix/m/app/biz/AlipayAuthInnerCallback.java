/*
 * Forwards the outcome of the Alipay code exchange to the caller's callback held by the owning
 * AlipayAuthCallback; onStart is ignored.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.SimpleCallback;

class AlipayAuthInnerCallback extends SimpleCallback {
	final AlipayAuthCallback owner;
	
	AlipayAuthInnerCallback(AlipayAuthCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStart() {
		// do nothing
	}
	
	@Override
	public void onError(Exception e) {
		owner.callback.onError(e);
	}
	
	@Override
	public void onResult(Object s) {
		owner.callback.onResult(s);
	}
	
	@Override
	public void onFinish() {
		owner.callback.onFinish();
	}
}
