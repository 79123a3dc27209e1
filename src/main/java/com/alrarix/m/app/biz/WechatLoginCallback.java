/*
 * Relays the result of the WeChat code exchange to the caller's callback, logging success or
 * failure first; onStart is ignored, and onError does not call onFinish itself.
 */
package com.alrarix.m.app.biz;

import android.util.Log;

import com.alrarix.m.app.utils.SimpleCallback;

class WechatLoginCallback extends SimpleCallback {
	final WechatAuthReceiver receiver;
	final SimpleCallback callback;
	
	WechatLoginCallback(WechatAuthReceiver receiver, SimpleCallback callback) {
		this.receiver = receiver;
		this.callback = callback;
	}
	
	@Override
	public void onStart() {
		// do nothing
	}
	
	@Override
	public void onError(Exception e) {
		Log.e("微信","发起微信登录失败"+e.toString());
		callback.onError(e);
	}
	
	@Override
	public void onResult(Object s) {
		Log.e("微信","发起微信登录成功");
		callback.onResult(s);
	}
	
	@Override
	public void onFinish() {
		callback.onFinish();
	}
}
