/*
 * Builds a "user.federatedLogin" call whose single param is one preassembled string, and reads the
 * reply as an Api_USER_LoginResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_FederatedLogin extends BaseRequest<Api_USER_LoginResp> {

	/**
	 * The reqParas string is passed through unchanged; any structure inside it is built by the
	 * caller.
	 */
	public User_FederatedLogin(String reqParas) {
		super("user.federatedLogin", 0);
		try {
			// Any failure from params is rethrown as ApiException with SERIALIZE_ERROR.
			params.put("reqParas", reqParas);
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
	 * Returns null, after logging, when the result JSON cannot be turned into an
	 * Api_USER_LoginResp.
	 */
	@Override
	protected Api_USER_LoginResp getResult(JSONObject result) {
		Api_USER_LoginResp ret = null;
		try {
			ret = Api_USER_LoginResp.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_USER_LoginResp deserialize failed.");
		}
		return ret;
	}
}
