/*
 * Sends "user.singleSignOn" for a target device id and a target app id, and reads the reply as an
 * Api_USER_LoginResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_SingleSignOn extends BaseRequest<Api_USER_LoginResp> {

	/**
	 * @param targetDeviceId 目标设备ID
	 * @param targetAppId 目标APPID
	 */
	public User_SingleSignOn(long targetDeviceId, int targetAppId) {
		super("user.singleSignOn", 8192);
		try {
			// Both numbers are sent as decimal text, e.g. device 900 and app 3 become "900" and
			// "3".
			this.params.put("targetDeviceId", String.valueOf(targetDeviceId));
			this.params.put("targetAppId", String.valueOf(targetAppId));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		// The server code is returned as is.
		return response.code;
	}

	@Override
	protected Api_USER_LoginResp getResult(JSONObject json) {
		Api_USER_LoginResp result = null;
		try {
			// A deserialize error is logged, and null is returned in place of a result.
			result = Api_USER_LoginResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_USER_LoginResp deserialize failed.");

		}
		return result;
	}
}
