/*
 * Builds a parameterless "user.getBirthInfo" call and maps its reply JSON to an
 * Api_USER_PreHeatInfo, returning null after logging if that mapping throws.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_USER_PreHeatInfo;

import org.json.JSONObject;

public class User_GetBirthInfo extends BaseRequest<Api_USER_PreHeatInfo> {

	public User_GetBirthInfo() {
		super("user.getBirthInfo", 0);
	}

	/**
	 * Passes response.code through as is, since the switch holds only a default branch.
	 */
	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_USER_PreHeatInfo getResult(JSONObject result) {
		Api_USER_PreHeatInfo ret = null;
		try {
			ret = Api_USER_PreHeatInfo.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_USER_PreHeatInfo deserialize failed.");
		}
		return ret;
	}
}
