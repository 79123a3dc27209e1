/*
 * Builds a "user.getUserCode" call that takes one code type string and reads the reply as an
 * Api_USER_UserCodeInfo.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_UserCodeInfo;

import org.json.JSONObject;

public class User_GetUserCode extends BaseRequest<Api_USER_UserCodeInfo> {

	/**
	 * codeType is stored as given, with no check against a set of allowed values.
	 */
	public User_GetUserCode(String codeType) {
		super("user.getUserCode", 8192);
		try {
			// Any failure from params is rethrown as ApiException with SERIALIZE_ERROR.
			params.put("codeType", codeType);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	/**
	 * Deserialize failures are logged and give null.
	 */
	@Override
	protected Api_USER_UserCodeInfo getResult(JSONObject result) {
		Api_USER_UserCodeInfo ret = null;
		try {
			ret = Api_USER_UserCodeInfo.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_USER_UserCodeInfo deserialize failed.");
		}
		return ret;
	}
}
