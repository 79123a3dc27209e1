/*
 * Wraps a single int field, ffff, read from and written to the JSON key of the same name. A
 * missing value reads as 0. serialize always writes the key, so its output always deserializes
 * back to an instance rather than to null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_INTEGRAL_IntegralReturnCode {
	public int ffff;
	
	public static Api_INTEGRAL_IntegralReturnCode deserialize(String data) throws JSONException {
		if (data == null || data.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(data));
	}
	
	public static Api_INTEGRAL_IntegralReturnCode deserialize(JSONObject data) throws JSONException {
		Api_INTEGRAL_IntegralReturnCode ret = null;
		if (data != null && data.length() > 0) {
			ret = new Api_INTEGRAL_IntegralReturnCode();
			ret.ffff = data.optInt("ffff");
		}
		
		return ret;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("ffff", ffff);
		
		return data;
	}
}
