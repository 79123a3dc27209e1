/*
 * Builds a parameterless "user.logout" call and reads the reply as an Api_BoolResp, which is null
 * if deserialization throws.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_Logout extends BaseRequest<Api_BoolResp> {

	public User_Logout() {
		super("user.logout", 0);
	}

	/**
	 * Passes the server code through; the single default branch maps nothing.
	 */
	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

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
