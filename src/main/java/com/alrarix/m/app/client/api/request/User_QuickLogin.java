/*
 * Sends "user.quickLogin" with a single cftoken parameter and converts the reply into an
 * Api_USER_LoginResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_QuickLogin extends BaseRequest<Api_USER_LoginResp> {

	/**
	 * @param cftoken cftoken
	 */
	public User_QuickLogin(String cftoken) {
		super("user.quickLogin", 0);
		try {
			this.params.put("cftoken", cftoken);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		// Returns the server code unchanged; no code is mapped here.
		return response.code;
	}

	@Override
	protected Api_USER_LoginResp getResult(JSONObject json) {
		Api_USER_LoginResp result = null;
		try {
			// A failed deserialize is logged, and null is returned instead of a thrown exception.
			result = Api_USER_LoginResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_USER_LoginResp deserialize failed.");

		}
		return result;
	}
}
