/*
 * Holds four integer counters and converts them to and from org.json objects; each counter is read
 * with optInt and always written back.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderWaitCount {

	public int waitPayCount;
	public int waitCommentCount;
	public int waitShippingCount;
	public int waitCompletedCount;

	public static OrderWaitCount deserialize(String str) throws JSONException {
		return deserialize(((str == null) || str.isEmpty()) ? null : new JSONObject(str));
	}

	/**
	 * Returns null for a null or key-less object; otherwise any counter missing from the input is
	 * 0, so {"waitPayCount": 2} gives 2, 0, 0, 0.
	 */
	public static OrderWaitCount deserialize(JSONObject json) {
		OrderWaitCount object = null;
		if ((json != null) && (json.length() > 0)) {
			object = new OrderWaitCount();
			object.waitPayCount = json.optInt("waitPayCount");
			object.waitCommentCount = json.optInt("waitCommentCount");
			object.waitShippingCount = json.optInt("waitShippingCount");
			object.waitCompletedCount = json.optInt("waitCompletedCount");
		}
		return object;
	}

	public OrderWaitCount() {}

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("waitPayCount", waitPayCount);
		json.put("waitCommentCount", waitCommentCount);
		json.put("waitShippingCount", waitShippingCount);
		json.put("waitCompletedCount", waitCompletedCount);
		return json;
	}
}
