/*
 * Wraps a list of ItemBrief under the JSON key "value", reading each element through
 * ItemBrief.deserialize and writing each through ItemBrief.serialize.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemBriefList {
	
	public List<ItemBrief> value;

	public ItemBriefList() {
	}

	public static ItemBriefList deserialize(String serializedData) throws JSONException {
		ItemBriefList data = null;
		if (serializedData != null && !serializedData.isEmpty()) {
			data = deserialize(new JSONObject(serializedData));
		}
		return data;
	}

	public static ItemBriefList deserialize(JSONObject jsonObject) {
		ItemBriefList data = null;
		// A null or empty object gives null, so {"value":[]} gives an instance with an empty list
		// but {} gives null.
		if (jsonObject != null && jsonObject.length() > 0) {
			data = new ItemBriefList();
			JSONArray jsonArray = jsonObject.optJSONArray("value");
			if (jsonArray != null) {
				int length = jsonArray.length();
				data.value = new ArrayList<ItemBrief>(length);
				for (int i = 0; i < length; i++) {
					JSONObject jsonObj = jsonArray.optJSONObject(i);
					// Entries that are not objects or are empty are skipped, so the list may be
					// shorter than the array.
					if (jsonObj != null && jsonObj.length() > 0) {
						data.value.add(ItemBrief.deserialize(jsonObj));
					}
				}
			}
		}
		return data;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = null;
		jsonObject = new JSONObject();
		// A null value writes an object with no keys, which deserialize turns back into null.
		if (value != null) {
			JSONArray jsonArray = new JSONArray();
			for (ItemBrief valueInstance : value) {
				if (valueInstance != null) {
					JSONObject jsonItemObject = valueInstance.serialize();
					jsonArray.put(jsonItemObject);
				}
			}
			jsonObject.put("value", jsonArray);
		}

		return jsonObject;
	}
}
