/*
 * Builds a "user.needVfCode" call for one account id and reads the reply as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_NeedVfCode extends BaseRequest<Api_BoolResp> {

	/**
	 * The account id is not checked here, so a null or empty value is passed on to params as it
	 * is.
	 */
	public User_NeedVfCode(String accountId) {
		super("user.needVfCode", 0);
		try {
			// Any failure from params is rethrown as ApiException with SERIALIZE_ERROR.
			params.put("accountId", accountId);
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
	 * On a deserialize exception the error is logged and null is returned in place of the reply.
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
