/*
 * Builds a "user.partnerAppBind" call from a temporary token, a type and an account id, plus an
 * optional SMS code added through setSmsCode. The reply is read as an Api_USER_LoginResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_PartnerAppBind extends BaseRequest<Api_USER_LoginResp> {

	public User_PartnerAppBind(String tempToken, String type, String accountId) {
		super("user.partnerAppBind", 256);
		try {
			params.put("tempToken", tempToken);
			params.put("type", type);
			params.put("accountId", accountId);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Adds smsCode to the same params the constructor filled. A failing put is rethrown as
	 * ApiException with code 1020.
	 */
	public void setSmsCode(String smsCode) {
		try {
			params.put("smsCode", smsCode);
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
	 * A deserialize failure is logged and yields null.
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
