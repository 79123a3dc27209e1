/*
 * Holds the paging numbers pageNum, currentNum, totalNum and pageSize, and maps them to and from
 * JSON; CommentListResult reads its page key through this type.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfo {
	public int pageNum;
	public int currentNum;
	public long totalNum;
	public int pageSize;

    public static PageInfo deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	public static PageInfo deserialize(JSONObject objectJson) {
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		PageInfo object = new PageInfo();
		// Each missing or unparseable key reads as 0, so {"pageSize":20} gives pageNum 0,
		// currentNum 0, totalNum 0 and pageSize 20.
		object.pageNum = objectJson.optInt("pageNum");
		object.currentNum = objectJson.optInt("currentNum");
		object.totalNum = objectJson.optLong("totalNum");
		object.pageSize = objectJson.optInt("pageSize");
		
    	return object;
    }

	/**
	 * The numbers are not checked against each other, such as pageNum against totalNum and
	 * pageSize, and all four keys are always written.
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
