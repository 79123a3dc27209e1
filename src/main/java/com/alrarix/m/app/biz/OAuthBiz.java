/*
 * Starts WeChat and Alipay authorization and turns the returned code into an app login through
 * AccountBiz. WeChat results arrive later as broadcasts. Each caller's callback is queued in cbs
 * when the request is sent, and the receiver removes the oldest one for each broadcast, so results
 * are paired with requests in send order. Alipay needs no queue because AlipayAuthBiz hands its
 * result straight to a wrapper callback. Call destory when the activity goes away so that the
 * receiver registered in the constructor is removed.
 */
package com.alrarix.m.app.biz;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.HtAsyncWorkViewCB;
import com.alrarix.m.app.utils.http.HtException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;

public class OAuthBiz extends BaseBiz  {

	Activity mActivity;
	IWXAPI api;
	BroadcastReceiver mReceiver;
	ArrayList<HtAsyncWorkViewCB> cbs; /*等待授权结果的回调，按顺序取出*/
	/*APP登录验证*/
	AccountBiz mAccoutBiz;

	public OAuthBiz(Activity activity) {
		this.mActivity = activity;
		this.api = new WXSDKProxy.proxy(activity);
		this.mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// A broadcast without this extra, such as the send-failure action, leaves code
				// null and is reported below as a user cancel.
				String code = intent.getStringExtra("wechatOAuthCode");
				HtAsyncWorkViewCB lcb = null;
				// Each broadcast consumes exactly one queued callback; if none is waiting, the
				// result is dropped.
				if ( cbs.size() > 0) {
					lcb =  cbs.get(0);
					cbs.remove(0);
				}

				if (lcb != null) {

					if (code != null) {
						
						final HtAsyncWorkViewCB acb = lcb;

						// The wrapper leaves onStart empty because the caller's onStart already
						// ran in asyncWechatOAuth.
						HtAsyncWorkViewCB inner_cb = new HtAsyncWorkViewCB() {

							@Override
							public void onStart() {

							}

							@Override
							public void onSuccess(Object result) {
								acb.onSuccess(result);
							}

							@Override
							public void onFailure(Exception e) {
								acb.onFailure(e);
							}

							@Override
							public void onFinish() {
								acb.onFinish();
							}

						};
						
						wechatLogin(code,inner_cb);
					}
					else
					{
						lcb.onFailure(new HtException(-1,"用户中途取消","OAuthError"));
						lcb.onFinish();
					}
				}

			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("wechatOAuthResult");
		filter.addAction("NotificationWXSendFail");
		// From Android 13 on, a receiver must declare whether it is exported; not exported means
		// only this app's broadcasts reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(this.mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(this.mReceiver, filter);
		}

		this.cbs = new ArrayList<HtAsyncWorkViewCB>();

	}

	public void destory() {
		// The null check makes a second call harmless.
		if (this.mReceiver != null) {
			this.mActivity.unregisterReceiver(this.mReceiver);
			this.mReceiver = null;
		}
	}
	
	/**
	 * Created on the first login and reused after that.
	 */
	protected AccountBiz getAccoutBiz() {
		if (this.mAccoutBiz != null)
			return this.mAccoutBiz;
		this.mAccoutBiz = new AccountBiz(this.mActivity);
		return this.mAccoutBiz;
	}


	public void asyncWechatOAuth(HtAsyncWorkViewCB cb) {

		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat.oauth";
		
		// A null callback is not queued, and no broadcast is matched to it.
		if ( cb != null ) {
		  this.cbs.add(cb);
		  cb.onStart();
		}
		WXSDKProxy.getInstance().cancelPendingCheck();
		api.sendReq(req);

	}

	private void wechatLogin(String codeString,HtAsyncWorkViewCB cb)  {
		 // For example, code "abc" is sent as "code=abc" with the provider "wechat_app".
		 this.getAccoutBiz().asyncOAuthLogin("wechat_app","code=" + codeString,1,cb);
	}

	public void asyncAlipayOAuth(final HtAsyncWorkViewCB cb) { 

		AlipayAuthBiz authBiz_ = new AlipayAuthBiz(this.mActivity);
		 
		// cb is dereferenced on every path, so it must not be null.
		final HtAsyncWorkViewCB<String> inner_cb = new HtAsyncWorkViewCB<String>() {

			@Override
			public void onStart() {
				cb.onStart();
			}

			@Override
			public void onSuccess(String result) {
				// A null auth code means the user abandoned the Alipay flow, and it is reported
				// the same way as a WeChat cancel.
				if ( result != null ) {
					HtAsyncWorkViewCB inner_req_cb = new HtAsyncWorkViewCB() {

						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(Object result) {
							cb.onSuccess(result);
						}

						@Override
						public void onFailure(Exception e) {
							cb.onFailure(e);
						}

						@Override
						public void onFinish() {
							cb.onFinish();
						}

					};
					alipayLogin(result,inner_req_cb);
				}
				else {
					cb.onFailure(new HtException(-1,"用户中途取消","OAuthError"));
					cb.onFinish();
				}
			}
 
			@Override
			public void onFailure(Exception e) {
				cb.onFailure(e);
				cb.onFinish();
			}
		};
		authBiz_.asynOAuth(this.mActivity, inner_cb);
	}
	
	private void alipayLogin(String result,HtAsyncWorkViewCB cb) {
		this.getAccoutBiz().asyncOAuthLogin("alipay_app","auth_code=" + result,1,cb);
	}
}
