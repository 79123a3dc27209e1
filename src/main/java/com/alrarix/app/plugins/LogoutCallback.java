/*
 * Routes an asynchronous call's Boolean result to the waiting script callback as JSON, and its
 * exception to the error callback; onStart and onFinish are empty hooks.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.utils.SimpleCallback;

import org.apache.cordova.CallbackContext;

/**
 * Passes a Boolean result from an async call to the script callback as JSON.
 */
class LogoutCallback extends SimpleCallback {
	
	final SFUserAPI api;
	final CallbackContext callback;
	
	LogoutCallback(SFUserAPI api, CallbackContext callback) {
		this.api = api;
		this.callback = callback;
	}
	
	@Override
	public void onStart() {

	}

	public void sendSuccess(Boolean result) {
		this.callback.success(api.booleanToJson(result));
	}
	
	@Override
	public void onError(Exception e) {
		this.callback.error(api.exceptionToJson(e));
	}
	
	@Override
	public void onResult(Object result) {sendSuccess((Boolean) result);}
	
	@Override
	public void onFinish() {
		
	}

}
