/*
 * Holds the paging numbers pageNum, currentNum, totalNum and pageSize, and converts them to and
 * from JSON. It has the same keys and types as PageInfo but is a separate type, and CommentThread
 * reads its page through it.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPageInfo {
	public int pageNum;
	public int currentNum;
	public long totalNum;
	public int pageSize;

    public static CommentPageInfo deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	public static CommentPageInfo deserialize(JSONObject objectJson) {
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		CommentPageInfo object = new CommentPageInfo();
		object.pageNum = objectJson.optInt("pageNum");
		object.currentNum = objectJson.optInt("currentNum");
		// totalNum alone is a long, so a total above Integer.MAX_VALUE is read correctly, while
		// the three int fields cannot hold such a value.
		object.totalNum = objectJson.optLong("totalNum");
		object.pageSize = objectJson.optInt("pageSize");
		
    	return object;
    }

	/**
	 * All four keys are always written, so an object read from {"pageNum":2} writes back pageNum 2
	 * with currentNum, totalNum and pageSize as 0.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		objectJson.put("pageNum", this.pageNum);
		objectJson.put("currentNum", this.currentNum);
		objectJson.put("totalNum", this.totalNum);
		objectJson.put("pageSize", this.pageSize);
		
		return objectJson;
	}
}
