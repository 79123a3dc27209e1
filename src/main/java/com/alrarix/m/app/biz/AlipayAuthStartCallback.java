/*
 * Takes the auth info string from an earlier request and starts Alipay authorization with it. With
 * info present it queues an AlipayAuthTask on the account channel, which reports to
 * requestCallback. A failure or null info ends the outer callback with onError, then onFinish.
 */
package com.alrarix.m.app.biz;

import android.app.Activity;

import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.utils.ChannelConstants;
import com.alrarix.m.app.utils.SimpleCallback;

class AlipayAuthStartCallback extends SimpleCallback
{
	final AlipayAuthBiz  authBiz;
	final SimpleCallback callback;
	
	/**
	 * Read by AlipayAuthTask to create the SDK AuthTask.
	 */
	final Activity activity;
	final SimpleCallback requestCallback;
	
	AlipayAuthStartCallback(AlipayAuthBiz authBiz, SimpleCallback callback, Activity activity, SimpleCallback requestCallback)
	{
		this.authBiz = authBiz;
		this.callback = callback;
		
		this.activity = activity;
		this.requestCallback = requestCallback;
	}
	
	@Override
	public void onStart()
	{
		this.callback.onStart();
	}
	
	@Override
	public void onError(Exception e)
	{
		this.callback.onError(e);
		this.callback.onFinish();
	}
	
	@Override
	public void onResult(Object o)
	{
		String authInfo = (String) o;
		startAuth(authInfo);
	}
	
	public void startAuth(String authInfo)
	{
		if(authInfo == null)
		{
			this.callback.onError(null);
			this.callback.onFinish();
			return;
		}
		
		AlipayAuthTask task = new AlipayAuthTask(this, authInfo);
		BaseBiz.request(this.requestCallback, task, ChannelConstants.accountChannel);
	}
	
	/**
	 * Left empty, so in this class the outer callback is finished only on the two error paths
	 * above.
	 */
	@Override
	public void onFinish()
	{
		
	}
}
