/*
 * Maps a bag entry between JSON and three public fields, passing the cardInfo and bagInfo objects
 * to Coupon and BagInfo. Its deserialize and serialize methods use the same key names.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BagEntry {
	public String bagType;
	public Coupon cardInfo;
	public BagInfo bagInfo;

    /**
     * Null or empty text returns null before any parsing, and malformed text makes the JSONObject
     * constructor throw JSONException.
     */
    public static BagEntry deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	public static BagEntry deserialize(JSONObject objectJson) {
		// An empty object counts as absent, so {} yields null rather than an entry with every
		// field unset.
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		BagEntry object = new BagEntry();
		if (!objectJson.isNull("bagType"))
			object.bagType = objectJson.optString("bagType", null);
		// optJSONObject gives null when the key is missing or holds a non-object, and that null is
		// handed to Coupon.deserialize as is.
		object.cardInfo = Coupon.deserialize(objectJson.optJSONObject("cardInfo"));
		object.bagInfo = BagInfo.deserialize(objectJson.optJSONObject("bagInfo"));
		
    	return object;
    }

	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		if (this.bagType != null)
			objectJson.put("bagType", this.bagType);
		if (this.cardInfo != null)
			objectJson.put("cardInfo", this.cardInfo.serialize());
		if (this.bagInfo != null)
			objectJson.put("bagInfo", this.bagInfo.serialize());
		
		return objectJson;
	}
}
