/*
 * Maps a product spec between JSON and a long specId plus name and value strings. Unlike
 * Api_ORDER_Spec, the id is numeric, so it defaults to 0 when absent and is always written, while
 * the strings are read and written only when present.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单品规格项
 *
 */
public class Api_PRODUCT_Spec {
	/**
	 * 规格ID
	 */
	public long specId;
	
	/**
	 * 规格名称
	 */
	public String specName;
	
	/**
	 * 规格值
	 */
	public String specValue;	
	
	public static Api_PRODUCT_Spec deserialize(String str) throws JSONException {
      JSONObject json = str != null && !str.isEmpty() ? new JSONObject(str) : null;
      return deserialize(json);
    }
	public static Api_PRODUCT_Spec deserialize(JSONObject json) throws JSONException {
		Api_PRODUCT_Spec object;
		if (json != null && json.length() > 0) {
			object = new Api_PRODUCT_Spec();
			// A missing or non-numeric specId becomes 0 rather than causing an error.
			object.specId = json.optLong("specId");
			if (!json.isNull("specName")) {
				object.specName = json.optString("specName", null);
			}
			if (!json.isNull("specValue")) {
				object.specValue = json.optString("specValue", null);
			}
		} else {
			object = null;
		}
		return object;
	}	

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("specId", this.specId);
		if (this.specName != null) {
			json.put("specName", this.specName);
		}
		if (this.specValue != null) {
			json.put("specValue", this.specValue);
		}
		return json;
	}


}
