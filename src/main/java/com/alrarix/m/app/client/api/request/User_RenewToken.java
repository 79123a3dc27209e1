/*
 * Sends "user.renewToken" with the current token and reads the reply as an Api_USER_LoginResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_RenewToken extends BaseRequest<Api_USER_LoginResp> {

	/**
	 * @param token TOKEN
	 */
	public User_RenewToken(String token) {
		super("user.renewToken", 256);
		try {
			this.params.put("token", token);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		// The server code is returned without any mapping.
		return response.code;
	}

	@Override
	protected Api_USER_LoginResp getResult(JSONObject json) {
		Api_USER_LoginResp result = null;
		try {
			// If the JSON cannot be turned into an Api_USER_LoginResp, the error is logged and
			// callers receive null.
			result = Api_USER_LoginResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_USER_LoginResp deserialize failed.");

		}
		return result;
	}
}
