/*
 * Maps a recursive score tree between JSON and fields, each node holding a number, optional text
 * and child nodes of the same type. The string deserialize parses text and hands the object to the
 * JSONObject form, which recurses into each "details" entry; serialize walks the same tree back
 * down.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Explanation {
	public float value;
	/**
	 * 描述
	 */
	public String description;
	/**
	 * 详情
	 */
	public List<Explanation> details;

	public Explanation() {
	}

	public static Explanation deserialize(String serializedData) throws JSONException {
		Explanation data = null;
		if (serializedData != null && !serializedData.isEmpty()) {
			data = deserialize(new JSONObject(serializedData));
		}
		return data;
	}

	public static Explanation deserialize(JSONObject jsonObject) {
		Explanation data = null;
		// An empty object yields null rather than a blank node, so "{}" is never turned into an
		// Explanation.
		if (jsonObject != null && jsonObject.length() > 0) {
			data = new Explanation();
			// A missing value becomes 0. The cast to float loses precision beyond float range.
			data.value = (float) jsonObject.optDouble("value", 0);
			if (!jsonObject.isNull("description")) {
				data.description = jsonObject.optString("description", null);
			}
			JSONArray jsonArray = jsonObject.optJSONArray("details");
			if (jsonArray != null) {
				int length = jsonArray.length();
				data.details = new ArrayList<Explanation>(length);
				for (int i = 0; i < length; i++) {
					JSONObject jsonObj = jsonArray.optJSONObject(i);
					// Entries that are not objects, or are empty, are skipped, so the list can be
					// shorter than the array.
					if (jsonObj != null && jsonObj.length() > 0) {
						data.details.add(Explanation.deserialize(jsonObj));
					}
				}
			}
		}
		return data;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = null;
		jsonObject = new JSONObject();
		jsonObject.put("value", value);
		if (description != null) {
			jsonObject.put("description", description);
		}
		// A null list writes no key, while an empty list writes an empty array, which reads back
		// as an empty list.
		if (details != null) {
			JSONArray jsonArray = new JSONArray();
			for (Explanation valueInstance : details) {
				if (valueInstance != null) {
					JSONObject jsonItemObject = valueInstance.serialize();
					jsonArray.put(jsonItemObject);
				}
			}
			jsonObject.put("details", jsonArray);
		}

		return jsonObject;
	}

}
