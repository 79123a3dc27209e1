/*
 * Converts a named spec group, its order value and its list of specs to and from JSON, passing
 * each spec to Api_B2CMALL_Spec. The order value defaults to 0 when missing and is always written.
 * The specs list is null when the key is missing or not an array, which leaves the key out on
 * output.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 规格组信息
 */
public class Api_B2CMALL_SpecGroup {
	/**specName:规格组名*/
	public String specName;
	
	/**specIdOrder:规格组顺序*/
	public int specIdOrder;
	
	/**specs:规格*/
	public List<Api_B2CMALL_Spec> specs;

	public static Api_B2CMALL_SpecGroup deserialize(String str) throws JSONException {
		if (str == null || str.isEmpty()) {
			return null;
		}
		return Api_B2CMALL_SpecGroup.deserialize(new JSONObject(str));
	}
	
	public static Api_B2CMALL_SpecGroup deserialize(JSONObject json) throws JSONException {
		// Null input or an empty {} returns null.
		if (json == null || json.length() <= 0) {
			return null;
		}
		Api_B2CMALL_SpecGroup result = new Api_B2CMALL_SpecGroup();
		if (!json.isNull("specName")) {
			result.specName = json.optString("specName", null);
		}
		result.specIdOrder = json.optInt("specIdOrder");
		JSONArray specsArray = json.optJSONArray("specs");
		if (specsArray != null) {
			int len = specsArray.length();
			result.specs = new ArrayList<Api_B2CMALL_Spec>(len);
			for (int i = 0; i < len; ++i) {
				JSONObject valObj = specsArray.optJSONObject(i);
				// Non-object and empty-object elements are skipped, so for [{"specId":"a"}, {}]
				// the list holds one spec and later indices shift.
				if (valObj != null && valObj.length() > 0) {
					result.specs.add(Api_B2CMALL_Spec.deserialize(valObj));
				}
			}
		}
		return result;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (specName != null) {
			json.put("specName", specName);
		}
		json.put("specIdOrder", this.specIdOrder);
		if (specs != null) {
			JSONArray specsArray = new JSONArray();
			for (Api_B2CMALL_Spec value : specs) {
				// Null entries are dropped, so the output array can be shorter than the list.
				if (value != null) {
					specsArray.put(value.serialize());
				}
			}
			json.put("specs", specsArray);
		}
		return json;
	}
}
