/*
 * Maps device identification values between JSON and three public fields. The String overload
 * parses text and delegates to the JSONObject overload.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
	public String deviceToken;
	public long deviceId;
	public String deviceSecret;
	public static DeviceInfo deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static DeviceInfo deserialize(JSONObject json)
	{
		if(json == null || json.length() <= 0)
			return null;
		DeviceInfo result = new DeviceInfo();
		if (!json.isNull("deviceToken")) result.deviceToken = json.optString("deviceToken", null);
		// deviceId is read with optLong, so an absent key gives 0, which serialize writes back as
		// 0.
		result.deviceId = json.optLong("deviceId");
		if (!json.isNull("deviceSecret")) result.deviceSecret = json.optString("deviceSecret", null);
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		// The two text fields are written only when non-null.
		if (deviceToken != null) result.put("deviceToken", deviceToken);
		result.put("deviceId", deviceId);
		if (deviceSecret != null) result.put("deviceSecret", deviceSecret);
		return result;
	}
}
