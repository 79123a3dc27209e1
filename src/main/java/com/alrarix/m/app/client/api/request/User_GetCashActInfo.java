/*
 * Builds a "user.getCashActInfo" call with no params and reads the reply as an
 * Api_USER_UserCashActInfo.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_USER_UserCashActInfo;

import org.json.JSONObject;

public class User_GetCashActInfo extends BaseRequest<Api_USER_UserCashActInfo> {

	public User_GetCashActInfo() {
		super("user.getCashActInfo", 8192);
	}

	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	/**
	 * Any exception from deserialize is caught and logged, so a malformed result gives the caller
	 * null instead of an exception.
	 */
	@Override
	protected Api_USER_UserCashActInfo getResult(JSONObject result) {
		Api_USER_UserCashActInfo ret = null;
		try {
			ret = Api_USER_UserCashActInfo.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_USER_UserCashActInfo deserialize failed.");
		}
		return ret;
	}
}
