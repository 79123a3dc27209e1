package com.alrarix.m.app.biz;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.frame.ActionReceiver;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

/**
 * Handles the WeChat auth events registered by ThirdPartyAuthBiz: it pops the oldest pending
 * callback, then either exchanges the wechatOAuthCode extra for a login through authWithWechat or,
 * when the extra is missing, reports an OAuthError with code -1 followed by onFinish.
 */
class WechatAuthReceiver extends ActionReceiver {
	final ThirdPartyAuthBiz owner;
	
	WechatAuthReceiver(ThirdPartyAuthBiz owner) {
		this.owner = owner;
	}
	
	public void handleReceive(ThirdPartyAuthBiz owner, Context context, Intent intent) {
		String code = intent.getStringExtra("wechatOAuthCode");
		// The oldest pending request receives this result
		SimpleCallback callback = null;
		if (owner.pendingCallbacks.size() > 0) {
			callback = (SimpleCallback) owner.pendingCallbacks.get(0);
			owner.pendingCallbacks.remove(0);
		}
		Log.e("微信","sdk 有返回数据");
		// With no pending callback the event is dropped, even if it carries a code.
		if (callback == null)
			return;

		if (code != null) {
			WechatLoginCallback cb = new WechatLoginCallback(this, callback);
			Log.e("微信","发起微信登录请求");
			this.owner.authWithWechat(code, cb);
		}
		else {
			callback.onError(new ApiException(-1, "用户中途取消", "OAuthError"));
			callback.onFinish();
		}
	}
	
	@Override
	public void onReceive(Object target, Context context, Intent intent) {
		handleReceive((ThirdPartyAuthBiz) target, context, intent);
	}
	
}
