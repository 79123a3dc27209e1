/*
 * Builds a "user.getUserInfo" call with no params and maps its reply to an Api_USER_UserInfo.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_USER_UserInfo;

import org.json.JSONObject;

public class User_GetUserInfo extends BaseRequest<Api_USER_UserInfo> {

	public User_GetUserInfo() {
		super("user.getUserInfo", 8192);
	}

	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	/**
	 * Returns null after logging when the reply JSON cannot be deserialized.
	 */
	@Override
	protected Api_USER_UserInfo getResult(JSONObject result) {
		Api_USER_UserInfo ret = null;
		try {
			ret = Api_USER_UserInfo.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_USER_UserInfo deserialize failed.");
		}
		return ret;
	}
}
