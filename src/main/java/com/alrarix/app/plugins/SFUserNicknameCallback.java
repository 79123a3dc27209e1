/*
 * Reports a nickname change to Cordova. The Boolean result becomes {"success": value} through
 * api.booleanToJson and is sent as success, while errors go out as api.exceptionToJson; onStart
 * and onFinish are empty.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.utils.SimpleCallback;

import org.apache.cordova.CallbackContext;

class SFUserNicknameCallback extends SimpleCallback {
	
	final SFUserAPI api;
	final CallbackContext callback;
	
	SFUserNicknameCallback(SFUserAPI api, CallbackContext callback) {
		super();
		
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(Object v) {
		handleResult((Boolean)v);
	}

	@Override
	public void onError(Exception ex) {
		callback.error(api.exceptionToJson(ex));
	}

	@Override
	public void onFinish() {
	}
	
	public void handleResult(Boolean success) {
		
		callback.success(api.booleanToJson(success));
	}

}
