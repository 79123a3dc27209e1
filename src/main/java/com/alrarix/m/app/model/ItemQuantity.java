/*
 * Carries an item id, a count and a main item id, and maps them to and from a JSON object with
 * matching keys. The String deserializer parses the text and delegates to the JSONObject one.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemQuantity {
	public String itemId;
	public int num;
	public String mainItemId;
	
	public ItemQuantity() {
	}
	
	/**
	 * num is always written, even when 0. A null itemId or mainItemId leaves its key out.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject obj = new JSONObject();
		String key;
		
		key = "itemId";
		if (this.itemId != null)
			obj.put(key, this.itemId);
		
		key = "num";
		obj.put(key, this.num);
		
		key = "mainItemId";
		if (this.mainItemId != null)
			obj.put(key, this.mainItemId);
		
		return obj;
	}
	
	public static ItemQuantity deserialize(String jsonString) throws org.json.JSONException {
		if (jsonString == null || jsonString.isEmpty())
			return null;
		return ItemQuantity.deserialize(new JSONObject(jsonString));
	}
	
	public static ItemQuantity deserialize(JSONObject obj) {
		ItemQuantity model = null;
		if (obj != null && obj.length() > 0) {
			model = new ItemQuantity();
			
			String key;
			
			key = "itemId";
			if (!obj.isNull(key))
				model.itemId = obj.optString(key, null);
			
			key = "num";
			// A missing or non-numeric num becomes 0, which cannot be told apart from an explicit
			// 0.
			model.num = obj.optInt(key);
			
			key = "mainItemId";
			if (!obj.isNull(key))
				model.mainItemId = obj.optString(key, null);
			
		}
		return model;
	}
}
