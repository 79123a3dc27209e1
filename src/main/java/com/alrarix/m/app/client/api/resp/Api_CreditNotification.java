/*
 * Carries a user's credit figure with two texts and converts it to and from JSON by field name.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_CreditNotification {
	// 积分计算说明
	public String description;
	// 用户当前积分
	public long credit;
	// 积分状态
	public String notification;

	public static Api_CreditNotification deserialize(String source) throws JSONException {
		Api_CreditNotification target = null;
		if (source != null && !source.isEmpty()) {
			target = deserialize(new JSONObject(source));
		}
		return target;
	}

	/**
	 * Returns null for null or keyless input.
	 */
	public static Api_CreditNotification deserialize(JSONObject source) throws JSONException {
		Api_CreditNotification target = null;
		if (source != null && source.length() > 0) {
			target = new Api_CreditNotification();
			if (!source.isNull("description")) {
				target.description = source.optString("description", null);
			}
			// credit is read as a long and falls back to 0 when it is missing or not numeric.
			target.credit = source.optLong("credit");
			if (!source.isNull("notification")) {
				target.notification = source.optString("notification", null);
			}
		}
		return target;
	}

	/**
	 * credit is always written, even when 0, while description and notification are written only
	 * when non-null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject target = new JSONObject();
		if (this.description != null) {
			target.put("description", this.description);
		}
		target.put("credit", this.credit);
		if (this.notification != null) {
			target.put("notification", this.notification);
		}
		return target;
	}
}
