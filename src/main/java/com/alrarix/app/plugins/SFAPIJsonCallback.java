/*
 * Bridges a SimpleCallback to a Cordova CallbackContext for calls whose result is a single
 * JSONObject. A non-null object is sent as success data, null as a success with no data, and any
 * error as the JSON built by api.toErrorJson.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.utils.SimpleCallback;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

class SFAPIJsonCallback extends SimpleCallback {
	
	final SFAPI api;
	final CallbackContext callback;
	
	SFAPIJsonCallback(SFAPI api, CallbackContext callback) {
		super();
		
		this.api = api;
		this.callback = callback;
		
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(Object v) {
		handleResult((JSONObject)v);
	}

	@Override
	public void onError(Exception ex) {
		callback.error(api.toErrorJson(ex));
	}

	@Override
	public void onFinish() {
	}
	
	/**
	 * 处理数据结果
	 * @param json
	 */
	public void handleResult(JSONObject json) {
		
		if (json != null) {
			
			// 有结果
			callback.success(json);
			
		} else {
			// 没有结果
			callback.success();
		}
	}

}
