/*
 * Builds a "user.downSmsCode" call with a mobile number and an ask type, and reads the reply as an
 * Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_DownSmsCode extends BaseRequest<Api_BoolResp> {

	public User_DownSmsCode(String mobile, String askType) {
		super("user.downSmsCode", 0);
		try {
			// Neither value is checked here, so a null or empty mobile goes straight into params.
			params.put("mobile", mobile);
			// Any failure from params is rethrown as ApiException with SERIALIZE_ERROR.
			params.put("askType", askType);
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
	 * On a deserialize exception the error is logged and null is returned.
	 */
	@Override
	protected Api_BoolResp getResult(JSONObject result) {
		Api_BoolResp ret = null;
		try {
			ret = Api_BoolResp.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return ret;
	}
}
