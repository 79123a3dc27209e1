/*
 * Pairs one CommentNode under comment with a CommentPageInfo under page, and converts both to and
 * from JSON by delegating to those types.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentThread {
	public CommentNode comment;
	public CommentPageInfo page;

    public static CommentThread deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	public static CommentThread deserialize(JSONObject objectJson) {
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		CommentThread object = new CommentThread();
		// optJSONObject gives null for a missing or non-object comment, and that null is handed to
		// CommentNode.deserialize as is.
		object.comment = CommentNode.deserialize(objectJson.optJSONObject("comment"));
		object.page = CommentPageInfo.deserialize(objectJson.optJSONObject("page"));
		
    	return object;
    }

	/**
	 * Each nested part is written only when non-null, so a thread with both fields null serializes
	 * to {}.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		if (this.comment != null)
			objectJson.put("comment", this.comment.serialize());
		if (this.page != null)
			objectJson.put("page", this.page.serialize());
		
		return objectJson;
	}
}
