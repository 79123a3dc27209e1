/*
 * Maps an order spec entry between a JSON object and three nullable string fields. Both
 * deserialize overloads funnel into the JSONObject one, and serialize writes back only the fields
 * that are set, so keys absent on input stay absent on output.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品规格项
 *
 */
public class Api_ORDER_Spec {
	/**
	 * 规格ID
	 */
	public String specId;
	
	/**
	 * 规格值
	 */
	public String specValue;
	
	/**
	 * url
	 */
	public String url;
	
	
	public static Api_ORDER_Spec deserialize(String str) throws JSONException {
      // Null or empty text skips parsing and yields null, while malformed text makes the
      // JSONObject constructor throw JSONException.
      JSONObject json = str != null && !str.isEmpty() ? new JSONObject(str) : null;
      return deserialize(json);
    }
	public static Api_ORDER_Spec deserialize(JSONObject json) throws JSONException {
		Api_ORDER_Spec object;
		if (json != null && json.length() > 0) {
			object = new Api_ORDER_Spec();
			if (!json.isNull("specId")) {
				object.specId = json.optString("specId", null);
			}
			if (!json.isNull("specValue")) {
				object.specValue = json.optString("specValue", null);
			}
			if (!json.isNull("url")) {
				object.url = json.optString("url", null);
			}
		} else {
			object = null;
		}
		return object;
	}	

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (this.specId != null) {
			json.put("specId", this.specId);
		}
		if (this.specValue != null) {
			json.put("specValue", this.specValue);
		}
		if (this.url != null) {
			json.put("url", this.url);
		}
		return json;
	}


}
