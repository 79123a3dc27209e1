/*
 * Wraps a single loginAuthLink text value and converts it to and from JSON.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAuth {
	public String loginAuthLink;
	public static LoginAuth deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static LoginAuth deserialize(JSONObject json)
	{
		// Null or empty input returns null rather than an instance with a null link.
		if(json == null || json.length() <= 0)
			return null;
		LoginAuth result = new LoginAuth();
		if (!json.isNull("loginAuthLink")) result.loginAuthLink = json.optString("loginAuthLink", null);
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		// A null link produces {}, which deserialize turns back into null rather than an instance.
		if (loginAuthLink != null) result.put("loginAuthLink", loginAuthLink);
		return result;
	}
}
