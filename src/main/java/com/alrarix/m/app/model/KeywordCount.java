/*
 * Pairs a keyword with a long count and converts the pair to and from JSON under the keys keyword
 * and count. The String deserializer parses the text and delegates to the JSONObject one.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class KeywordCount {
	public String keyword;
	public long count;
	
	public KeywordCount() {
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject obj = new JSONObject();
		String key;
		
		key = "keyword";
		if (this.keyword != null)
			obj.put(key, this.keyword);
		
		key = "count";
		obj.put(key, this.count);
		
		return obj;
	}
	
	public static KeywordCount deserialize(String jsonString) throws org.json.JSONException {
		if (jsonString == null || jsonString.isEmpty())
			return null;
		return KeywordCount.deserialize(new JSONObject(jsonString));
	}
	
	/**
	 * Returns null for a null object or one with no keys. Otherwise a missing keyword stays null,
	 * and a missing or non-numeric count becomes 0.
	 */
	public static KeywordCount deserialize(JSONObject obj) {
		KeywordCount model = null;
		if (obj != null && obj.length() > 0) {
			model = new KeywordCount();
			
			String key;
			
			key = "keyword";
			if (!obj.isNull(key))
				model.keyword = obj.optString(key, null);
			
			key = "count";
			model.count = obj.optLong(key);
			
		}
		return model;
	}
}
