/*
 * Converts a user record between JSON text, org.json objects and public fields. The string form
 * parses the text and hands off to the JSONObject form, and serialize writes the fields back.
 * String fields that are missing or JSON null stay null on read and are left out on write. Numeric
 * and boolean fields fall back to 0 or false when missing and are always written.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class Api_USER_UserInfo {
	public long userId;				//用户ID
	public String mobile;			//手机号
	public String nick;				//昵称
	public String gender;			//性别
	public String headImgUrl;		//用户头像
	public String mailId;			//邮箱
	public String account;			//淘宝ID
	public int status;				//状态
	public String createTime;		//创建时间
	public String latestLoginTime;	//最近登陆时间	
	public boolean hasPswd;		//是否有设置密码（在手机/邮箱方式注册中,第一次设置密码时需要输入旧密码)，true:有设置密码
	public boolean hasBindMobile;	//是否有绑定手机，true:有绑定
	public long thirdMId;
	
	public static Api_USER_UserInfo deserialize(String s) throws JSONException {
		// Null or empty text gives null rather than an exception, while non-empty malformed text
		// makes the JSONObject constructor throw JSONException.
		if ( s == null || s.isEmpty() ) return null;
		
		return deserialize(new JSONObject(s));
	}
	
	public static Api_USER_UserInfo deserialize(JSONObject jsonObject) throws JSONException {	
		// An object with no keys gives null, not an empty instance, so callers must check for
		// null.
		if (jsonObject == null || jsonObject.length() <= 0) return null;

		Api_USER_UserInfo output = new Api_USER_UserInfo();
		// optLong returns 0 when the key is missing, so 0 stands for both an absent id and an
		// actual id of 0.
		output.userId = jsonObject.optLong("userId");	
		// isNull is true for a missing key as well as for JSON null, so in both cases mobile stays
		// null.
		if (!jsonObject.isNull("mobile")) output.mobile = jsonObject.optString("mobile", null);
		if (!jsonObject.isNull("nick")) output.nick = jsonObject.optString("nick", null);
		if (!jsonObject.isNull("gender")) output.gender = jsonObject.optString("gender", null);
		if (!jsonObject.isNull("headImgUrl")) output.headImgUrl = jsonObject.optString("headImgUrl", null);
		if (!jsonObject.isNull("mailId")) output.mailId = jsonObject.optString("mailId", null);
		if (!jsonObject.isNull("account")) output.account = jsonObject.optString("account", null);
		output.status = jsonObject.optInt("status");
		if (!jsonObject.isNull("createTime")) output.createTime = jsonObject.optString("createTime", null);
		if (!jsonObject.isNull("latestLoginTime")) output.latestLoginTime = jsonObject.optString("latestLoginTime", null);
		output.hasPswd = jsonObject.optBoolean("hasPswd");
		output.hasBindMobile = jsonObject.optBoolean("hasBindMobile");
		output.thirdMId = jsonObject.optLong("thirdMId");
		return output;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userId", userId);	
		// A null field is skipped rather than written as JSON null, and deserialize reads either
		// form back as null.
		if (mobile != null) jsonObject.put("mobile", mobile);
		if (nick != null) jsonObject.put("nick", nick);
		if (gender != null) jsonObject.put("gender", gender);
		if (headImgUrl != null) jsonObject.put("headImgUrl", headImgUrl);
		if (mailId != null) jsonObject.put("mailId", mailId);
		if (account != null) jsonObject.put("account", account);
		jsonObject.put("status", status);
		if (createTime != null) jsonObject.put("createTime", createTime);
		if (latestLoginTime != null) jsonObject.put("latestLoginTime", latestLoginTime);
		jsonObject.put("hasPswd", hasPswd);
		jsonObject.put("hasBindMobile", hasBindMobile);
		jsonObject.put("thirdMId", thirdMId);
		return jsonObject;
	}

}
