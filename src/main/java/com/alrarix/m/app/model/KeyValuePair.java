/*
 * Converts a key and value string pair to and from JSON. Each string is kept null when absent on
 * input and left out of the output when null.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValuePair {
	public String key;
	public String value;

    public static KeyValuePair deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	/**
	 * Null or {} yields null, while {"key":null} is non-empty and yields a pair with both fields
	 * null.
	 */
	public static KeyValuePair deserialize(JSONObject objectJson) {
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		KeyValuePair object = new KeyValuePair();
		// A non-string value is stored as its text form, so {"key":"a","value":3} gives value "3".
		if (!objectJson.isNull("key"))
			object.key = objectJson.optString("key", null);
		if (!objectJson.isNull("value"))
			object.value = objectJson.optString("value", null);
		
    	return object;
    }

	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		if (this.key != null)
			objectJson.put("key", this.key);
		if (this.value != null)
			objectJson.put("value", this.value);
		
		return objectJson;
	}
}
