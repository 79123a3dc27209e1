/*
 * Holds the outcome of a limit check: a goods count, a success flag, a result code and a message.
 * It converts these to and from JSON, with the String deserializer parsing the text and delegating
 * to the JSONObject one.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LimitCheckResult {
	public int limitGoodsNum;
	public boolean isSuccess;
	public int resultCode;
	public String resultMsg;
	
	public LimitCheckResult() {
	}
	
	/**
	 * The three primitive fields are always written. Only resultMsg is left out when it is null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject obj = new JSONObject();
		String key;
		
		key = "limitGoodsNum";
		obj.put(key, this.limitGoodsNum);
		
		key = "isSuccess";
		obj.put(key, this.isSuccess);
		
		key = "resultCode";
		obj.put(key, this.resultCode);
		
		key = "resultMsg";
		if (this.resultMsg != null)
			obj.put(key, this.resultMsg);
		
		return obj;
	}
	
	public static LimitCheckResult deserialize(String jsonString) throws org.json.JSONException {
		if (jsonString == null || jsonString.isEmpty())
			return null;
		return LimitCheckResult.deserialize(new JSONObject(jsonString));
	}
	
	public static LimitCheckResult deserialize(JSONObject obj) {
		LimitCheckResult model = null;
		// Null or empty input gives null, so callers must check the result before reading
		// isSuccess or resultCode.
		if (obj != null && obj.length() > 0) {
			model = new LimitCheckResult();
			
			String key;
			
			key = "limitGoodsNum";
			model.limitGoodsNum = obj.optInt(key);
			
			key = "isSuccess";
			// A missing isSuccess reads as false, and a missing limitGoodsNum or resultCode reads
			// as 0.
			model.isSuccess = obj.optBoolean(key);			
			
			key = "resultCode";
			model.resultCode = obj.optInt(key);
			
			key = "resultMsg";
			if (!obj.isNull(key))
				model.resultMsg = obj.optString(key, null);
			
		}
		return model;
	}
}
