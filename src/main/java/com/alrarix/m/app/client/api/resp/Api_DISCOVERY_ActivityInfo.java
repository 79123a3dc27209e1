/*
 * Holds an activity's id, image address and title and maps them to and from JSON; the string
 * deserialize parses the text and delegates to the object form.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_DISCOVERY_ActivityInfo {
	
	public long activityId;
	
	public String activityImageUrl;
	
	public String activityTitle;

	public static Api_DISCOVERY_ActivityInfo deserialize(String source) throws JSONException {
		Api_DISCOVERY_ActivityInfo target = null;
		if (source != null && !source.isEmpty()) {
			target = deserialize(new JSONObject(source));
		}
		return target;
	}

	/**
	 * Returns null for a null or keyless object; activityId falls back to 0, and the two strings
	 * stay null when absent or JSON null.
	 */
	public static Api_DISCOVERY_ActivityInfo deserialize(JSONObject source) throws JSONException {
		Api_DISCOVERY_ActivityInfo target = null;
		if (source != null && source.length() > 0) {
			target = new Api_DISCOVERY_ActivityInfo();
			target.activityId = source.optLong("activityId");
			if (!source.isNull("activityImageUrl")) {
				target.activityImageUrl = source.optString("activityImageUrl", null);
			}
			if (!source.isNull("activityTitle")) {
				target.activityTitle = source.optString("activityTitle", null);
			}
		}
		return target;
	}

	/**
	 * activityId is always written; the strings are written only when non-null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject target = new JSONObject();
		target.put("activityId", this.activityId);
		if (this.activityImageUrl != null) {
			target.put("activityImageUrl", this.activityImageUrl);
		}
		if (this.activityTitle != null) {
			target.put("activityTitle", this.activityTitle);
		}
		return target;
	}
}
