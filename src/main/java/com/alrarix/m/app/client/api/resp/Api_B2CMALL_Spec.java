/*
 * Converts one spec value, with its id, display value and image url, to and from JSON. All three
 * are strings that stay null when their key is missing or JSON null, and they are left out of the
 * output when null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某规格值
 */
public class Api_B2CMALL_Spec {
	public String specId;
	
	/**specValue:规格值*/
	public String specValue;
	
	/**url:规格图片地址*/
	public String url;
	
	public static Api_B2CMALL_Spec deserialize(String str) throws JSONException {
		if (str == null || str.isEmpty()) {
			return null;
		}
		return Api_B2CMALL_Spec.deserialize(new JSONObject(str));
	}
	
	public static Api_B2CMALL_Spec deserialize(JSONObject json) throws JSONException {
		// An empty {} yields null rather than a spec with every field null, so
		// SpecInfo.deserialize can store null in its spec field.
		if (json == null || json.length() <= 0) {
			return null;
		}
		Api_B2CMALL_Spec result = new Api_B2CMALL_Spec();
		if (!json.isNull("specId")) {
			result.specId = json.optString("specId", null);
		}
		if (!json.isNull("specValue")) {
			result.specValue = json.optString("specValue", null);
		}
		if (!json.isNull("url")) {
			result.url = json.optString("url", null);
		}
		return result;
	}
	
	/**
	 * A spec with all three fields null serializes to {}, which deserialize then turns back into
	 * null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (specId != null) {
			json.put("specId", specId);
		}
		if (specValue != null) {
			json.put("specValue", specValue);
		}
		if (url != null) {
			json.put("url", url);
		}
		return json;
	}
}
