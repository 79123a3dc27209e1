/*
 * Wraps a single optional memo string for JSON transfer. Null text, empty text or {} deserializes
 * to null. A missing or JSON-null memo leaves the field null, and serialize writes memo only when
 * it is set, so an instance without a memo becomes {}.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_LiulianSellerOrderTaskInfo {
	public String memo;  
	
	public static Api_ORDER_LiulianSellerOrderTaskInfo deserialize(String json) throws JSONException {	
		if (json == null || json.isEmpty())
			return null;
		
		return deserialize(new JSONObject(json));
	}
	
	public static Api_ORDER_LiulianSellerOrderTaskInfo deserialize(JSONObject json) throws JSONException {		
		Api_ORDER_LiulianSellerOrderTaskInfo object = null;
		if (json == null || json.length() <= 0) {
			// do not have this parameter
	    } else {
	    	object = new Api_ORDER_LiulianSellerOrderTaskInfo();
	    		    	
	    	// isNull covers both a missing key and an explicit null value.
	    	if (!json.isNull("memo")) {
	    		object.memo =  json.optString("memo", null);
	    	} 	    
	    } 		
		return object;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		
		if (memo != null) {
			json.put("memo", memo);
		}
		
		return json;
	}
}
