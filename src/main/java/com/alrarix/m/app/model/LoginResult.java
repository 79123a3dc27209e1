/*
 * Maps a login response between JSON and public fields: tokens, ids, a redirect URL, cookie text
 * and three flags. The String overload parses text and delegates to the JSONObject overload, and
 * serialize writes the same keys back.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult {
	public String token;
	/**
	 * expire and userId are read with optLong, so absent keys become 0.
	 */
	public long expire;
	public long userId;
	public String csrfToken;
	public String redirectUrl;
	public String tempToken;
	public boolean hasPswd;
	public boolean hasBindMobile;
	public String cookieInfo;
	public boolean hasCoupon;
	public static LoginResult deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static LoginResult deserialize(JSONObject json)
	{
		// An empty object returns null, so a response of {} yields no LoginResult at all.
		if(json == null || json.length() <= 0)
			return null;
		LoginResult result = new LoginResult();
		if (!json.isNull("token")) result.token = json.optString("token", null);
		result.expire = json.optLong("expire");
		result.userId = json.optLong("userId");
		if (!json.isNull("csrfToken")) result.csrfToken = json.optString("csrfToken", null);
		if (!json.isNull("redirectUrl")) result.redirectUrl = json.optString("redirectUrl", null);
		if (!json.isNull("tempToken")) result.tempToken = json.optString("tempToken", null);
		// The flags use optBoolean, so a missing key reads as false, and serialize then always
		// writes it as false.
		result.hasPswd = json.optBoolean("hasPswd");
		result.hasBindMobile = json.optBoolean("hasBindMobile");
		if (!json.isNull("cookieInfo")) result.cookieInfo = json.optString("cookieInfo", null);
		result.hasCoupon = json.optBoolean("hasCoupon");
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		// Text fields are included only when non-null, so keys that were absent or JSON null on
		// input stay absent on output.
		if (token != null) result.put("token", token);
		result.put("expire", expire);
		result.put("userId", userId);
		if (csrfToken != null) result.put("csrfToken", csrfToken);
		if (redirectUrl != null) result.put("redirectUrl", redirectUrl);
		if (tempToken != null) result.put("tempToken", tempToken);
		result.put("hasPswd", hasPswd);
		result.put("hasBindMobile", hasBindMobile);
		if (cookieInfo != null) result.put("cookieInfo", cookieInfo);
		result.put("hasCoupon", hasCoupon);
		return result;
	}
}
