/*
 * Tracks WeChat requests that still await an answer in one shared counter: every proxy's sendReq
 * raises it and decrementCount lowers it. The singleton watches all activities of the application.
 * When any activity resumes while the count is above zero, it posts one delayed WXSendCancelTask.
 * cancelPendingCheck withdraws a posted check and lets a later resume post a new one.
 */
package com.alrarix.m.app.biz;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.frame.EventBus;
import com.frame.ResourceUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps count of the requests sent to WeChat that wait for its answer. When the app comes back to
 * the front while one still waits, a check is posted: if no WeChat result arrives first,
 * WXSendCancelTask reports the send as cancelled by the user.
 */
public class WXSDKProxy implements Application.ActivityLifecycleCallbacks
{
	static final String APP_ID = "YOUR_WECHAT_APP_ID";
	/** How long after the app is back in front the WeChat result may take. */
	static final long CHECK_DELAY = 1000L;

	private static WXSDKProxy instance;

	final Application application;
	/**
	 * Bound to the main looper, so the posted check runs on the UI thread whatever thread posts
	 * it.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Non-null while a check is posted; it keeps a second check from being posted.
	 */
	Runnable pendingCheck;
	/**
	 * Requests sent but not yet answered; decrementCount keeps it from going below zero.
	 */
	int count;

	private WXSDKProxy(Application application)
	{
		this.application = application;
		// Registration happens once, when the single instance is created, so resumes of every
		// activity are seen from then on.
		application.registerActivityLifecycleCallbacks(this);
	}

	public static synchronized WXSDKProxy getInstance()
	{
		// The context from ResourceUtil must be the Application, or the cast throws
		// ClassCastException.
		if(instance == null)
			instance = new WXSDKProxy((Application) ResourceUtil.getContext());
		return instance;
	}

	public void decrementCount()
	{
		if(count > 0)
			count--;
	}

	public void cancelPendingCheck()
	{
		if(pendingCheck != null)
		{
			handler.removeCallbacks(pendingCheck);
			// Cleared so that the next resume with a waiting request may post a new check.
			pendingCheck = null;
		}
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		// Example: one request is sent (count 1) and the user returns from WeChat. The first
		// resume posts a check for 1000 ms, and later resumes post nothing while it is pending.
		if(count > 0 && pendingCheck == null)
		{
			pendingCheck = new WXSendCancelTask(this, application);
			handler.postDelayed(pendingCheck, CHECK_DELAY);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

	@Override
	public void onActivityStarted(Activity activity) { }

	@Override
	public void onActivityPaused(Activity activity) { }

	@Override
	public void onActivityStopped(Activity activity) { }

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

	@Override
	public void onActivityDestroyed(Activity activity) { }

	/**
	 * The WeChat API of one screen: each request it sends is counted until a WeChat result comes
	 * back, which WXEventListener hands to the oldest of pendingRequests.
	 */
	public static class proxy implements IWXAPI
	{
		final IWXAPI api;
		final List<IntentHandler> pendingRequests = new ArrayList<IntentHandler>();

		public proxy(Activity activity)
		{
			api = WXAPIFactory.createWXAPI(activity, APP_ID);
			api.registerApp(APP_ID);
			WXEventListener listener = new WXEventListener();
			EventBus.getInstance().register(this, "socialShareResult", listener);
			EventBus.getInstance().register(this, "wechatOAuthResult", listener);
			EventBus.getInstance().register(this, "wechatPaymentResult", listener);
			EventBus.getInstance().register(this, "NotificationWXSendFail", listener);
		}

		@Override
		public boolean registerApp(String appId)
		{
			return api.registerApp(appId);
		}

		@Override
		public boolean isWXAppInstalled()
		{
			return api.isWXAppInstalled();
		}

		@Override
		public boolean isWXAppSupportAPI()
		{
			return api.isWXAppSupportAPI();
		}

		@Override
		public boolean sendReq(BaseReq req)
		{
			// Counted before sending and taken back if sendReq returns false, so only requests
			// WeChat accepted stay counted.
			getInstance().count++;
			boolean sent = api.sendReq(req);
			if(!sent)
				getInstance().decrementCount();
			return sent;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
		{
			return api.handleIntent(intent, handler);
		}
	}
}
