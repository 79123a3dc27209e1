/*
 * Pairs a spec name with a nested Api_ORDER_Spec, whose own deserialize and serialize methods
 * handle the nested part, so the JSON shape is one object holding specName and a spec sub-object.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品规格
 *
 */
public class Api_ORDER_SpecItem {
	/**
	 * 规格名称(key)
	 */
	public String specName;
	
	/**
	 * 规格信息(value)
	 */
	public Api_ORDER_Spec spec;
	
	
	public static Api_ORDER_SpecItem deserialize(String str) throws JSONException {
      JSONObject json = str != null && !str.isEmpty() ? new JSONObject(str) : null;
      return deserialize(json);
    }
	public static Api_ORDER_SpecItem deserialize(JSONObject json) throws JSONException {
		Api_ORDER_SpecItem object;
		if (json != null && json.length() > 0) {
			object = new Api_ORDER_SpecItem();
			if (!json.isNull("specName")) {
				object.specName = json.optString("specName", null);
			}
			// Null when spec is missing, not a JSON object, or empty, since the nested deserialize
			// returns null for an empty object.
			object.spec = Api_ORDER_Spec.deserialize(json.optJSONObject("spec"));
		} else {
			object = null;
		}
		return object;
	}	

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (this.specName != null) {
			json.put("specName", this.specName);
		}
		if (this.spec != null) {
			json.put("spec", this.spec.serialize());
		}
		return json;
	}


}
