/*
 * Reports a login-state query to Cordova. A UserInfo result is converted with sign.toLoginJson and
 * sent as success, while every error, whatever the exception, is reported as sign.toNotLoginJson.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.entity.UserInfo;
import com.alrarix.m.app.utils.SimpleCallback;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

class SFSignCallback extends SimpleCallback {
	
	final SFSign sign;
	final CallbackContext callback;
	
	SFSignCallback(SFSign sign, CallbackContext callback) {
		super();
		this.sign = sign;
		this.callback = callback;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(Object v) {
		// A result of any other type throws ClassCastException here.
		final UserInfo userInfo = (UserInfo)v;
		
		handleResult(userInfo);
	}

	@Override
	public void onError(Exception e) {
		final JSONObject json = sign.toNotLoginJson();
		callback.error(json);
	}

	@Override
	public void onFinish() {
	}
	
	public void handleResult(UserInfo info) {
		
		final JSONObject json = sign.toLoginJson(info);
		callback.success(json);
	}

}
