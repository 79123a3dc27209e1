/*
 * Starts WeChat and Alipay logins for an Activity and turns the returned codes into account logins
 * through AccountBiz.dispatch. For WeChat, loginWithWechat queues the callback and sends an auth
 * request through the SDK; the answer arrives as an EventBus event handled by WechatAuthReceiver,
 * which takes the oldest queued callback. For Alipay, the code comes back to an
 * AlipayAuthCallback. unregister drops the EventBus registrations made in the constructor.
 */
package com.alrarix.m.app.biz;

import android.app.Activity;

import com.frame.EventBus;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.SimpleCallback;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;

public class ThirdPartyAuthBiz extends BaseBiz {
	Activity activity;
	IWXAPI wxApi;
	/**
	 * First-in, first-out queue of WeChat callbacks, one per non-null loginWithWechat call,
	 * drained by WechatAuthReceiver.
	 */
	ArrayList pendingCallbacks;

    public ThirdPartyAuthBiz(Activity activity) {
    	this.activity = activity;
    	wxApi = new WXSDKProxy.proxy(activity);
    	pendingCallbacks = new ArrayList();
    	WechatAuthReceiver receiver = new WechatAuthReceiver(this);
    	// Both event names go to the same receiver, so either event consumes the oldest pending
    	// callback.
    	EventBus.getInstance().register(this, "wechatOAuthResult", receiver);
    	EventBus.getInstance().register(this, "NotificationWXSendFail", receiver);
    }
    
    /*package*/ final void authWithWechat(String wechatCode, SimpleCallback callback) {
    	String params = "code=" + wechatCode;
    	AccountBiz.dispatch("wechat_app", params, 1, callback);
    }
    
    /*package*/ final void authWithAlipay(String authCode, SimpleCallback callback) {
    	String params = "auth_code=" + authCode;
    	AccountBiz.dispatch("alipay_app", params, 1, callback);
    }
    
    public void unregister() {
    	EventBus.getInstance().unregister(this);
    }
    
    public void loginWithWechat(SimpleCallback callback) {
    	final SendAuth.Req req = new SendAuth.Req();  
        req.scope = "snsapi_userinfo";  
        req.state = "wechat.oauth";  
        // A null callback is neither queued nor started.
        if (callback != null)
        	pendingCallbacks.add(callback);
        
        // A still pending check for an earlier WeChat answer is dropped before the request goes out.
        if (callback != null)
        	callback.onStart();
        WXSDKProxy.getInstance().cancelPendingCheck();
        wxApi.sendReq(req);
    }
    
    public void loginWithAlipay(SimpleCallback callback) {
    	AlipayAuthBiz authBiz = new AlipayAuthBiz(activity);
    	AlipayAuthCallback acb = new AlipayAuthCallback(this, callback);
    	authBiz.authorize(activity, acb);
    }
}
