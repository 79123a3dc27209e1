/*
 * Maps a comment label's id, name and count between JSON and fields. id is read with optString, so
 * a numeric id in the JSON becomes its text form, such as 12 becoming "12".
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentLabel {
	public String id;
	public String name;
	public int count;

    public static CommentLabel deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	/**
	 * Null or {} gives null; otherwise a missing count reads as 0, and a missing id or name stays
	 * null.
	 */
	public static CommentLabel deserialize(JSONObject objectJson) {
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		CommentLabel object = new CommentLabel();
		if (!objectJson.isNull("id"))
			object.id = objectJson.optString("id", null);
		if (!objectJson.isNull("name"))
			object.name = objectJson.optString("name", null);
		object.count = objectJson.optInt("count");
		
    	return object;
    }

	/**
	 * count is always written, while id and name are written only when non-null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		if (this.id != null)
			objectJson.put("id", this.id);
		if (this.name != null)
			objectJson.put("name", this.name);
		objectJson.put("count", this.count);
		
		return objectJson;
	}
}
