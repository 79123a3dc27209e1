/*
 * Wraps a JSON object whose value key holds an array of CommentIntegral objects. It converts the
 * array one element at a time in both directions, delegating each element to CommentIntegral.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentIntegralList {
	public List<CommentIntegral> value;

    public static CommentIntegralList deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	public static CommentIntegralList deserialize(JSONObject objectJson) {
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		CommentIntegralList object = new CommentIntegralList();
		// A missing or non-array value key leaves the list null, which differs from an empty
		// array, which gives an empty list.
		JSONArray arrayJson = objectJson.optJSONArray("value");
		if (arrayJson != null) {
			int arrayLength = arrayJson.length();
			object.value = new ArrayList(arrayLength);
			for (int i = 0; i < arrayLength; i++) {
				JSONObject subobjectJson = arrayJson.optJSONObject(i);
				// Non-object entries, JSON null and {} are skipped. For example,
				// [{"commentId":1},{},null] gives a list sized for 3 but holding only 1 element,
				// and no null entries are ever added.
				if (subobjectJson != null && subobjectJson.length() > 0) {
			        object.value.add(CommentIntegral.deserialize(subobjectJson));
				}
			}
		}
		
    	return object;
    }

	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		if (this.value != null) {
			JSONArray arrayJson = new JSONArray();
			for (Object subobject : value) {
				CommentIntegral object = (CommentIntegral)subobject;
				// Null list entries are dropped, so the output array can be shorter than value.
				if (object != null) {
					arrayJson.put(object.serialize());
				}
			}
			objectJson.put("value", arrayJson);
		}
		
		return objectJson;
	}
}
