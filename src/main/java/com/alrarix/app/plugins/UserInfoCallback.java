/*
 * Bridges an asynchronous SimpleCallback to a Cordova CallbackContext for user info. onResult
 * casts to UserInfo and sendSuccess serializes it with SFUserAPI.userInfoToJson, while onError
 * returns exceptionToJson output. The start and finish hooks do nothing.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.utils.SimpleCallback;

import org.apache.cordova.CallbackContext;

class UserInfoCallback extends SimpleCallback {

	final SFUserAPI api;
	final CallbackContext callback;
	
	UserInfoCallback(SFUserAPI api, CallbackContext callback) {
		this.api = api;
		this.callback = callback;
	}
	
	@Override
	public void onStart() {

	}

	public void sendSuccess(UserInfo result) {
		this.callback.success(api.userInfoToJson(result));
	}
	
	@Override
	public void onError(Exception e) {
		this.callback.error(api.exceptionToJson(e));
	}
	
	@Override
	public void onResult(Object result) {sendSuccess((UserInfo) result);}
	
	@Override
	public void onFinish() {
		
	}
	
}
