/*
 * Wraps a spec group name together with one spec and converts the pair to and from JSON, passing
 * the nested spec to Api_B2CMALL_Spec.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装的一个规格信息 
 */
public class Api_B2CMALL_SpecInfo {
	public String specName;
	
	public Api_B2CMALL_Spec spec;

	public static Api_B2CMALL_SpecInfo deserialize(String str) throws JSONException {
		if (str == null || str.isEmpty()) {
			return null;
		}
		return Api_B2CMALL_SpecInfo.deserialize(new JSONObject(str));
	}
	
	public static Api_B2CMALL_SpecInfo deserialize(JSONObject json) throws JSONException {
		if (json == null || json.length() <= 0) {
			return null;
		}
		Api_B2CMALL_SpecInfo result = new Api_B2CMALL_SpecInfo();
		if (!json.isNull("specName")) {
			result.specName = json.optString("specName", null);
		}
		// A missing, non-object or empty spec value leaves spec null, and serialize then omits the
		// key.
		result.spec = Api_B2CMALL_Spec.deserialize(json.optJSONObject("spec"));
		return result;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (specName != null) {
			json.put("specName", specName);
		}
		if (spec != null) {
			json.put("spec", spec.serialize());
		}
		return json;
	}
}
