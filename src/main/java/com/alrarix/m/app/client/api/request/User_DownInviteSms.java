/*
 * Builds a "user.downInviteSms" call carrying a mobile number, a verification code and message
 * content, all passed as given, and reads the reply as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_DownInviteSms extends BaseRequest<Api_BoolResp> {

	public User_DownInviteSms(String invtMobile, String vfcode, String smsCon) {
		super("user.downInviteSms", 8192);
		try {
			params.put("invtMobile", invtMobile);
			params.put("vfcode", vfcode);
			// Any failure from params is rethrown as ApiException with SERIALIZE_ERROR.
			params.put("smsCon", smsCon);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Returns the server code unchanged; the switch has only a default branch, so no code gets
	 * special handling here.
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
