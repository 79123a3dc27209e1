/*
 * Describes one named, typed aggregation of search results together with its buckets, and converts
 * it to and from JSON. deserialize passes each bucket entry to Api_SEARCH_Bucket.deserialize, and
 * serialize calls each bucket's serialize in list order.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_SEARCH_Aggregation {
	public String name;
	public String type;
	public List<Api_SEARCH_Bucket> buckets ;

	public static Api_SEARCH_Aggregation deserialize(String value) throws JSONException {
		return value != null && !value.isEmpty() ? deserialize(new JSONObject(value)) : null;
	}

	public static Api_SEARCH_Aggregation deserialize(JSONObject value) throws JSONException {
		if (value == null || value.length() <= 0) return null;

		Api_SEARCH_Aggregation obj = new Api_SEARCH_Aggregation();
		if (!value.isNull("name")) {
			obj.name = value.optString("name", null) ;
		}
		if (!value.isNull("type")) {
			obj.type = value.optString("type", null) ;
		}

		JSONArray buckets = value.optJSONArray("buckets");
		// A missing buckets key leaves the list null. An array gives a list sized to the array
		// length, although skipped entries can leave it holding fewer items.
		if (buckets != null) {
			final int len = buckets.length();
			obj.buckets = new java.util.ArrayList<Api_SEARCH_Bucket>(len) ;

			for (int i = 0; i < len; ++i) {
				JSONObject item = buckets.optJSONObject(i);
				if (item != null && item.length() > 0) {//security checks
					obj.buckets.add(Api_SEARCH_Bucket.deserialize(item));
				}
			}
		}

		return obj;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject value = new JSONObject();

		if (this.name != null) {
			value.put("name", this.name);
		}
		if (this.type != null) {
			value.put("type", this.type);
		}

		if (this.buckets != null) {
			JSONArray buckets = new JSONArray();
			// Null buckets are skipped, so a list of [b1, null, b2] serializes to a two-element
			// array.
			for (Api_SEARCH_Bucket obj : this.buckets) {
				if (obj == null) continue ;
				buckets.put(obj.serialize());
			}
			value.put("buckets", buckets);
		}

		return value;
	}

}
