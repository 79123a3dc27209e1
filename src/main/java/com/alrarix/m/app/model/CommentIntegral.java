/*
 * Carries a comment's ids, status, commentSatisf and integralAmount between JSON and six numeric
 * fields. Because every field is a number, deserialize never leaves a field null and serialize
 * always writes all six keys.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentIntegral {
	public long commentId;
	public long orderId;
	public long itemId;
	public int status;
	public int commentSatisf;
	public long integralAmount;

    public static CommentIntegral deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	/**
	 * Returns null for null or {}, and otherwise a filled object; for example {"orderId":5} yields
	 * orderId 5 and the other five fields 0.
	 */
	public static CommentIntegral deserialize(JSONObject objectJson) {
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		CommentIntegral object = new CommentIntegral();
		object.commentId = objectJson.optLong("commentId");
		object.orderId = objectJson.optLong("orderId");
		object.itemId = objectJson.optLong("itemId");
		object.status = objectJson.optInt("status");
		object.commentSatisf = objectJson.optInt("commentSatisf");
		// integralAmount is a long, and optLong drops any fraction, so 2.5 is stored as 2.
		object.integralAmount = objectJson.optLong("integralAmount");
		
    	return object;
    }

	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		objectJson.put("commentId", this.commentId);
		objectJson.put("orderId", this.orderId);
		objectJson.put("itemId", this.itemId);
		objectJson.put("status", this.status);
		objectJson.put("commentSatisf", this.commentSatisf);
		objectJson.put("integralAmount", this.integralAmount);
		
		return objectJson;
	}
}
