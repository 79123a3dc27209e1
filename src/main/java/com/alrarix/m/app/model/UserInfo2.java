/*
 * Converts a user profile between JSON and public fields. userId, status, thirdMId and the two has
 * flags are read with defaults of 0 or false and always written, while the string fields,
 * including createTime and latestLoginTime, which are kept as text, stay null when missing or JSON
 * null and are omitted on output.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo2 {
	public long userId;
	public String mobile;
	public String nick;
	public String gender;
	public String headImgUrl;
	public String mailId;
	public String account;
	public int status;
	public String createTime;
	public String latestLoginTime;
	public boolean hasPswd;
	public boolean hasBindMobile;
	public long thirdMId;
	
	public static UserInfo2 deserialize(String json) throws JSONException {
		// Null or empty text returns null; text that is not a JSON object throws JSONException.
		return ((json == null) || json.isEmpty()) ? null : deserialize(new JSONObject(json));
	}
	
	public static UserInfo2 deserialize(JSONObject jsonObject) {
		// A key-less object yields null, so {} produces null rather than a UserInfo2 with userId
		// 0.
		if ((jsonObject == null) || (jsonObject.length() <= 0))
			return null;
		
		UserInfo2 value = new UserInfo2();
		
		// optLong gives 0 when the key is missing or not numeric, so a userId of 0 cannot be told
		// apart from an absent id.
		value.userId = jsonObject.optLong("userId");
		
		if (!jsonObject.isNull("mobile"))
			value.mobile = jsonObject.optString("mobile", null);
		
		if (!jsonObject.isNull("nick"))
			value.nick = jsonObject.optString("nick", null);
		
		if (!jsonObject.isNull("gender"))
			value.gender = jsonObject.optString("gender", null);
		
		if (!jsonObject.isNull("headImgUrl"))
			value.headImgUrl = jsonObject.optString("headImgUrl", null);
		
		if (!jsonObject.isNull("mailId"))
			value.mailId = jsonObject.optString("mailId", null);
		
		if (!jsonObject.isNull("account"))
			value.account = jsonObject.optString("account", null);
		
		value.status = jsonObject.optInt("status");
		
		// Times are kept as strings with no parsing; a numeric value is turned into its text form
		// by optString.
		if (!jsonObject.isNull("createTime"))
			value.createTime = jsonObject.optString("createTime", null);
		
		if (!jsonObject.isNull("latestLoginTime"))
			value.latestLoginTime = jsonObject.optString("latestLoginTime", null);
		
		// Both flags come from optBoolean and read as false when the key is missing.
		value.hasPswd = jsonObject.optBoolean("hasPswd");
		
		value.hasBindMobile = jsonObject.optBoolean("hasBindMobile");
		
		value.thirdMId = jsonObject.optLong("thirdMId");
		
		return value;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		jsonObject.put("userId", userId);
		
		if (mobile != null)
			jsonObject.put("mobile", mobile);
		
		if (nick != null)
			jsonObject.put("nick", nick);
		
		if (gender != null)
			jsonObject.put("gender", gender);
		
		if (headImgUrl != null)
			jsonObject.put("headImgUrl", headImgUrl);
		
		if (mailId != null)
			jsonObject.put("mailId", mailId);
		
		if (account != null)
			jsonObject.put("account", account);
		
		jsonObject.put("status", status);
		
		if (createTime != null)
			jsonObject.put("createTime", createTime);
		
		if (latestLoginTime != null)
			jsonObject.put("latestLoginTime", latestLoginTime);
		
		jsonObject.put("hasPswd", hasPswd);
		
		jsonObject.put("hasBindMobile", hasBindMobile);
		
		jsonObject.put("thirdMId", thirdMId);
		
		return jsonObject;
	}
}
