/*
 * Models a tree of explanation nodes for a search result; each node has a numeric value, a
 * description and child nodes of the same type. deserialize and serialize both recurse through
 * details, so each nesting level of the input adds one call frame.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_SEARCH_Explaination {
	public float value;
	public String description;
	public List<Api_SEARCH_Explaination> details;

	public static Api_SEARCH_Explaination deserialize(String value) throws JSONException {
		return value != null && !value.isEmpty() ? deserialize(new JSONObject(value)) : null;
	}

	public static Api_SEARCH_Explaination deserialize(JSONObject value) throws JSONException {
		if (value == null || value.length() <= 0) return null;

		Api_SEARCH_Explaination obj = new Api_SEARCH_Explaination();
		// A missing "value" becomes 0; doubles lose precision, e.g. 0.1 becomes about 0.1f.
		obj.value = (float)value.optDouble("value", 0);
		if (!value.isNull("description")) {
			obj.description = value.optString("description", null) ;
		}

		// Children that are not objects, or are empty, are dropped, so a node with details [{},
		// {"value":1}] keeps one child.
		JSONArray details = value.optJSONArray("details");
		if (details != null) {
			final int len = details.length();
			obj.details = new java.util.ArrayList<Api_SEARCH_Explaination>(len) ;

			for (int i = 0; i < len; ++i) {
				JSONObject item = details.optJSONObject(i);
				if (item != null && item.length() > 0) {//security checks
					obj.details.add(Api_SEARCH_Explaination.deserialize(item));
				}
			}
		}

		return obj;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject value = new JSONObject();

		// value is written even when 0, and a NaN or infinite value makes put throw JSONException.
		value.put("value", this.value);
		if (this.description != null) {
			value.put("description", this.description);
		}

		if (this.details != null) {
			JSONArray details = new JSONArray();
			for (Api_SEARCH_Explaination obj : this.details) {
				if (obj == null) continue ;
				details.put(obj.serialize());
			}
			value.put("details", details);
		}

		return value;
	}

}
