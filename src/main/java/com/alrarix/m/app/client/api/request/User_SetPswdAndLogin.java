/*
 * Sends "user.setPswdAndLogin" with an account type, account id, SMS code and new password, and
 * reads the reply as an Api_USER_LoginResp. All four values are required constructor arguments,
 * and there are no optional setters.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_SetPswdAndLogin extends BaseRequest<Api_USER_LoginResp> {

	/**
	 * @param type 帐号名称
	 * @param accountId 邮箱/手机号
	 * @param smsCode 短信验证码
	 * @param password 设置的密码
	 */
	public User_SetPswdAndLogin(String type, String accountId, String smsCode, String password) {
		super("user.setPswdAndLogin", 0);
		// The four puts share one try block, so a failure on any of them aborts construction with
		// ApiException code 1020.
		try {
			this.params.put("type", type);
			this.params.put("accountId", accountId);
			this.params.put("smsCode", smsCode);
			this.params.put("password", password);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		default	:
			// Every code is returned unchanged.
			return response.code;
		}
	}

	@Override
	protected Api_USER_LoginResp getResult(JSONObject json) {
		Api_USER_LoginResp result = null;
		try {
			// A deserialize failure is logged and swallowed, so callers get null rather than an
			// exception.
			result = Api_USER_LoginResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_USER_LoginResp deserialize failed.");

		}
		return result;
	}
}
