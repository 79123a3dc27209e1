/*
 * User profile that can be built from a UserInfo2, copied from another UserInfo, or read from and
 * written to a JSON string with matching key names. equals compares every field, using
 * AppUtils.textEquals for the strings.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.UserInfo2;
import com.alrarix.m.app.utils.AppUtils;

import org.json.JSONObject;

public class UserInfo extends FieldCopyEntity {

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

	public UserInfo() {
	}

	/**
	 * account falls back to mobile when ui2.account is empty, so it is filled even for users who
	 * only have a mobile number.
	 */
	public UserInfo(UserInfo2 ui2) {
		userId = ui2.userId;
		mobile = ui2.mobile;
		nick = ui2.nick;
		gender = ui2.gender;
		headImgUrl = ui2.headImgUrl;
		mailId = ui2.mailId;
		account = TextUtils.isEmpty(ui2.account) ? ui2.mobile : ui2.account;
		status = ui2.status;
		createTime = ui2.createTime;
		latestLoginTime = ui2.latestLoginTime;
		hasPswd = ui2.hasPswd;
		hasBindMobile = ui2.hasBindMobile;
		thirdMId = ui2.thirdMId;
	}

	/**
	 * A null source leaves a default profile with userId 0 and null strings instead of throwing.
	 */
	public UserInfo(UserInfo userInfo){
		if(userInfo != null) {
			userId = userInfo.userId;
			mobile = userInfo.mobile;
			nick = userInfo.nick;
			gender = userInfo.gender;
			headImgUrl = userInfo.headImgUrl;
			mailId = userInfo.mailId;
			account = userInfo.account;
			status = userInfo.status;
			createTime = userInfo.createTime;
			latestLoginTime = userInfo.latestLoginTime;
			hasPswd = userInfo.hasPswd;
			hasBindMobile = userInfo.hasBindMobile;
			thirdMId = userInfo.thirdMId;
		}
	}
	/**
	 * Returns null for an empty or unparsable string; any other JSON object yields a UserInfo, and
	 * each field whose read throws keeps its default, e.g. {"nick":"a"} gives userId 0 and nick
	 * "a".
	 */
	public static UserInfo userFromJSONString(String jsonString) {

		UserInfo userInfo = null;
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(jsonString);
				userInfo = new UserInfo();
			}catch (Throwable e){
				return userInfo;
			}


			// Fields are read one by one in separate try blocks, so a single absent key does not
			// stop the others.
			try {
				userInfo.userId = jsonObject.getLong("userId");
			}catch (Throwable e){}
			try {
				userInfo.mobile = jsonObject.getString("mobile");
			}catch (Throwable e){}
			try {
				userInfo.nick = jsonObject.getString("nick");
			}catch (Throwable e){}
			try {
				userInfo.gender = jsonObject.getString("gender");
			}catch (Throwable e){}
			try {
				userInfo.headImgUrl = jsonObject.getString("headImgUrl");
			}catch (Throwable e){}
			try {
				userInfo.mailId = jsonObject.getString("mailId");
			}catch (Throwable e){}
			try {
				userInfo.account = jsonObject.getString("account");
			}catch (Throwable e){}
			try {
				userInfo.status = jsonObject.getInt("status");
			}catch (Throwable e){}
			try {
				userInfo.createTime = jsonObject.getString("createTime");
			}catch (Throwable e){}
			try {
				userInfo.latestLoginTime = jsonObject.getString("latestLoginTime");
			}catch (Throwable e){}
			try {
				userInfo.hasPswd = jsonObject.getBoolean("hasPswd");
			}catch (Throwable e){}
			try {
				userInfo.hasBindMobile = jsonObject.getBoolean("hasBindMobile");
			}catch (Throwable e){}
			try {
				userInfo.thirdMId = jsonObject.getLong("thirdMId");
			}catch (Throwable e){}
		}

		return userInfo;
	}

	/**
	 * Two profiles are equal only when all thirteen fields match; a null or non-UserInfo argument
	 * gives false.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if(o instanceof UserInfo) {
			UserInfo u = (UserInfo)o;
			if(userId == u.userId &&
					AppUtils.textEquals(mobile, u.mobile) &&
					AppUtils.textEquals(nick, u.nick) &&
					AppUtils.textEquals(gender, u.gender) &&
					AppUtils.textEquals(headImgUrl, u.headImgUrl) &&
					AppUtils.textEquals(mailId, u.mailId) &&
					AppUtils.textEquals(account, u.account) &&
					status == u.status &&
					AppUtils.textEquals(createTime, u.createTime) &&
					AppUtils.textEquals(latestLoginTime, u.latestLoginTime) &&
					hasPswd == u.hasPswd &&
					hasBindMobile == u.hasBindMobile &&
					thirdMId == u.thirdMId) {
				result = true;
			}
		}

		return result;
	}

	public String toJSONString() {
		JSONObject json = new JSONObject();

		// userId is written only when positive, so an unset id is left out and userFromJSONString
		// leaves it at 0; every other field is always put, and org.json drops strings that are
		// null.
		if(userId > 0) {
			try {
				json.put("userId", this.userId);
			} catch (Throwable e) {}
		}

		try {
			json.put("mobile", this.mobile);
		} catch (Throwable e) {}

		try {
			json.put("nick", this.nick);
		} catch (Throwable e) {}

		try {
			json.put("gender", this.gender);
		} catch (Throwable e) {}

		try {
			json.put("headImgUrl", headImgUrl);
		} catch (Throwable e) {}

		try {
			json.put("mailId", mailId);
		} catch (Throwable e) {}

		try {
			json.put("account", account);
		} catch (Throwable e) {}

		try {
			json.put("status", status);
		} catch (Throwable e) {}

		try {
			json.put("createTime", createTime);
		} catch (Throwable e) {}

		try {
			json.put("latestLoginTime", latestLoginTime);
		} catch (Throwable e) {}

		try {
			json.put("hasPswd", hasPswd);
		} catch (Throwable e) {}

		try {
			json.put("hasBindMobile", hasBindMobile);
		} catch (Throwable e) {}

		try {
			json.put("thirdMId", thirdMId);
		} catch (Throwable e) {}


		return json.toString();
	}
}
