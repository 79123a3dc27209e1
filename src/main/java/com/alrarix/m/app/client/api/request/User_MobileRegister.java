/*
 * Builds a "user.mobileRegister" call from a mobile number, an SMS code and a password. setNick
 * and setSrcUid add optional params, and the reply is read as an Api_USER_LoginResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_MobileRegister extends BaseRequest<Api_USER_LoginResp> {

	public User_MobileRegister(String mobile, String smsCode, String password) {
		super("user.mobileRegister", 0);
		try {
			params.put("mobile", mobile);
			params.put("smsCode", smsCode);
			params.put("password", password);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * The nickname is optional and is stored as given.
	 */
	public void setNick(String nick) {
		try {
			params.put("nick", nick);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * The long is sent as decimal text, so 12345 becomes "12345". A failing put is rethrown as
	 * ApiException with code 1020.
	 */
	public void setSrcUid(long srcUid) {
		try {
			params.put("srcUid", String.valueOf(srcUid));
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
