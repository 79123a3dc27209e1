/*
 * Holds a named, typed group of facet buckets and converts it to and from JSON, delegating each
 * bucket to FacetBucket's own deserialize and serialize.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacetGroup {
	
	public String name;
	public String type;
	public List<FacetBucket> buckets;

	public FacetGroup() {
	}

	public static FacetGroup deserialize(String serializedData) throws JSONException {
		FacetGroup data = null;
		if (serializedData != null && !serializedData.isEmpty()) {
			data = deserialize(new JSONObject(serializedData));
		}
		return data;
	}

	public static FacetGroup deserialize(JSONObject jsonObject) {
		FacetGroup data = null;
		// Null input or "{}" yields null, so callers must check the result before use.
		if (jsonObject != null && jsonObject.length() > 0) {
			data = new FacetGroup();
			if (!jsonObject.isNull("name")) {
				data.name = jsonObject.optString("name", null);
			}
			if (!jsonObject.isNull("type")) {
				data.type = jsonObject.optString("type", null);
			}
			// optJSONArray returns null when "buckets" is missing or not an array; buckets then
			// stays null rather than empty.
			JSONArray jsonArray = jsonObject.optJSONArray("buckets");
			if (jsonArray != null) {
				int length = jsonArray.length();
				data.buckets = new ArrayList<FacetBucket>(length);
				for (int i = 0; i < length; i++) {
					JSONObject jsonObj = jsonArray.optJSONObject(i);
					// Non-object or empty entries are skipped, so [{}, {"key":"a"}] yields a
					// one-element list.
					if (jsonObj != null && jsonObj.length() > 0) {
						data.buckets.add(FacetBucket.deserialize(jsonObj));
					}
				}
			}
		}
		return data;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = null;
		jsonObject = new JSONObject();
		if (name != null) {
			jsonObject.put("name", name);
		}
		if (type != null) {
			jsonObject.put("type", type);
		}
		// Null buckets in the list are left out of the array, so its length can differ from
		// buckets.size().
		if (buckets != null) {
			JSONArray jsonArray = new JSONArray();
			for (FacetBucket valueInstance : buckets) {
				if (valueInstance != null) {
					JSONObject jsonItemObject = valueInstance.serialize();
					jsonArray.put(jsonItemObject);
				}
			}
			jsonObject.put("buckets", jsonArray);
		}

		return jsonObject;
	}

}
