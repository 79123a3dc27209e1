/*
 * Bridges a SimpleCallback to a Cordova CallbackContext for calls whose result is a list of
 * JSONObject. Errors go out as api.toErrorJson.
 */
package com.alrarix.app.plugins;

import com.alrarix.m.app.utils.SimpleCallback;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONObject;

class SFAPIListCallback  extends SimpleCallback {
	
	final SFAPI api;
	final CallbackContext callback;
	
	SFAPIListCallback(SFAPI api, CallbackContext callback) {
		super();
		
		this.api = api;
		this.callback = callback;
		
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(Object v) {
		handleResult((List<JSONObject>)v);
	}

	@Override
	public void onError(Exception ex) {
		callback.error(api.toErrorJson(ex));
	}

	@Override
	public void onFinish() {
	}
	
	/**
	 * 数据处理结果
	 * @param data
	 */
	public void handleResult(List<JSONObject> data) {
		
		// Items are copied into a JSONArray in list order, so an empty list sends [], while a null
		// result sends a success with no data.
		if (data != null) {
			final JSONArray json = new JSONArray();
			for(final JSONObject item : data) {
				json.put(item);
			}
			callback.success(json);
		} else {
			callback.success();
		}
	}
}
