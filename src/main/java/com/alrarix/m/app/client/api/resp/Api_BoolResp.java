/*
 * Wraps a single boolean "value" for JSON transfer.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * bool值
 */
public class Api_BoolResp {
	public boolean value;
	
	public static Api_BoolResp deserialize(String str) throws JSONException {
		if (str == null || str.isEmpty()) {
			return null;
		}
		return Api_BoolResp.deserialize(new JSONObject(str));
	}
	
	public static Api_BoolResp deserialize(JSONObject json) throws JSONException {
		// An empty {} gives null here, so callers must tell a null response apart from false; a
		// missing or unparseable value in a non-empty object reads as false.
		if (json == null || json.length() <= 0) {
			return null;
		}
		Api_BoolResp result = new Api_BoolResp();
		result.value = json.optBoolean("value");
		return result;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("value", value);
		return json;
	}
}
