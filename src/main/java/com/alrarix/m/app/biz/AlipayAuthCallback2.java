/*
 * Adapts an inner SimpleCallback: the result object is cast to String and handed on through
 * onAuthResult, errors and finish are forwarded unchanged, and onStart is not forwarded.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.SimpleCallback;

class AlipayAuthCallback2 extends SimpleCallback
{	
	final AlipayAuthBiz  authBiz;
	final SimpleCallback callback;
	
	AlipayAuthCallback2(AlipayAuthBiz authBiz, SimpleCallback callback)
	{
		this.authBiz = authBiz;
		this.callback = callback;
	}
	
	@Override
	public void onStart() { }
	
	@Override
	public void onError(Exception e)
	{
		this.callback.onError(e);
	}
	
	@Override
	public void onResult(Object o)
	{
		// A result that is not a String throws ClassCastException here.
		String authInfo = (String) o;
		onAuthResult(authInfo);
	}
	
	public void onAuthResult(String authInfo)
	{
		this.callback.onResult(authInfo);
	}
	
	@Override
	public void onFinish()
	{
		this.callback.onFinish();
	}
}
