/*
 * Bridges the Alipay authorization step to the account login: a non-null auth code is exchanged
 * through the owner's authWithAlipay, while an error or a null code goes to the wrapped callback,
 * followed by onFinish.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class AlipayAuthCallback extends SimpleCallback {
	final ThirdPartyAuthBiz owner;
	final SimpleCallback callback;
	
	AlipayAuthCallback(ThirdPartyAuthBiz owner, SimpleCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onStart() {
		callback.onStart();
	}
	
	@Override
	public void onError(Exception e) {
		callback.onError(e);
		callback.onFinish();
	}
	
	@Override
	public void onResult(Object s) {
		// The result is cast to String before use.
		onAuthCode((String)s);
	}
	
	public void onAuthCode(String code) {
		if (code != null) {
			AlipayAuthInnerCallback cb = new AlipayAuthInnerCallback(this);
			owner.authWithAlipay(code, cb);
		}
		else {
			// A null code is reported as an ApiException with code -1 and type OAuthError.
			callback.onError(new ApiException(-1, "用户中途取消", "OAuthError"));
			callback.onFinish();
		}
	}
}
