/*
 * Builds a "user.deviceRegister" call whose constructor adds no params. Callers add the device
 * info through setDeviceInfo, and the reply is read as an Api_USER_RegisterResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_RegisterResp;

import org.json.JSONObject;

public class User_DeviceRegister extends BaseRequest<Api_USER_RegisterResp> {

	public User_DeviceRegister() {
		super("user.deviceRegister", 0);
	}

	public void setDeviceInfo(String deviceInfo) {
		try {
			// Any failure from params is rethrown as ApiException with SERIALIZE_ERROR.
			params.put("deviceInfo", deviceInfo);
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
	 * A deserialize failure is logged and yields null rather than an exception, so callers must
	 * handle a null result.
	 */
	@Override
	protected Api_USER_RegisterResp getResult(JSONObject result) {
		Api_USER_RegisterResp ret = null;
		try {
			ret = Api_USER_RegisterResp.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_USER_RegisterResp deserialize failed.");
		}
		return ret;
	}
}
