/*
 * Carries three image URLs for a product and converts them to and from JSON; each URL is read only
 * when its key is present and not JSON null, and written only when non-null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_B2CMALL_ProductImage {
	
	public String thumbImgUrl;
	public String midImgUrl;
	public String bigImgUrl;
	
	public static Api_B2CMALL_ProductImage deserialize(String jsonStr) throws JSONException {
		// Null or empty text returns null without parsing.
		if (jsonStr == null || jsonStr.isEmpty()) {
			return null;
		}
		
		JSONObject json = new JSONObject(jsonStr);
		return deserialize(json);
	}
	
	public static Api_B2CMALL_ProductImage deserialize(JSONObject json) throws JSONException {
		// An object with no keys returns null, so a caller reading an empty "image" gets no
		// instance.
		if (json == null || json.length() <= 0) {
			return null;
		}
		
		Api_B2CMALL_ProductImage obj = new Api_B2CMALL_ProductImage();
		
		if (!json.isNull("thumbImgUrl")) {
			obj.thumbImgUrl = json.optString("thumbImgUrl", null);
		}
		if (!json.isNull("midImgUrl")) {
			obj.midImgUrl = json.optString("midImgUrl", null);
		}
		if (!json.isNull("bigImgUrl")) {
			obj.bigImgUrl = json.optString("bigImgUrl", null);
		}
		
		return obj;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		
		// Unset URLs are left out, so an instance with none set serializes to an empty object,
		// which deserialize then reads back as null.
		if (thumbImgUrl != null) {
			json.put("thumbImgUrl", thumbImgUrl);
		}
		if (midImgUrl != null) {
			json.put("midImgUrl", midImgUrl);
		}
		if (bigImgUrl != null) {
			json.put("bigImgUrl", bigImgUrl);
		}
		
		return json;
	}

}
