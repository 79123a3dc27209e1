/*
 * Bridges an asynchronous SimpleCallback to a Cordova CallbackContext for a user session. onResult
 * casts to LoginResult and sendSuccess turns it into JSON with SFUserAPI.userSessionToJson, while
 * onError returns exceptionToJson output. The start and finish hooks are empty.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.entity.LoginResult;
import com.alrarix.m.app.utils.SimpleCallback;

import org.apache.cordova.CallbackContext;

class UserEntityCallback extends SimpleCallback {
	
	final SFUserAPI api;
	final CallbackContext callback;
	
	UserEntityCallback(SFUserAPI api, CallbackContext callback) {
		this.api = api;
		this.callback = callback;
	}
	
	@Override
	public void onStart() {

	}

	public void sendSuccess(LoginResult result) {
		this.callback.success(api.userSessionToJson(result));
	}
	
	@Override
	public void onError(Exception e) {
		this.callback.error(api.exceptionToJson(e));
	}
	
	@Override
	public void onResult(Object result) { sendSuccess((LoginResult) result); }
	
	@Override
	public void onFinish() {
		
	}
	
}
