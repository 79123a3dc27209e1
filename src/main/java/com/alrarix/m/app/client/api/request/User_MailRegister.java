/*
 * Builds a "user.mailRegister" call from a mail id, a password and link content, with an optional
 * nickname added by setNick. The reply is read as an Api_USER_LoginResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_MailRegister extends BaseRequest<Api_USER_LoginResp> {

	public User_MailRegister(String mailId, String passWord, String linkContent) {
		super("user.mailRegister", 0);
		// The three required values go in as given with no checks. If any put fails, the
		// constructor throws ApiException with code 1020 and no request is returned.
		try {
			params.put("mailId", mailId);
			params.put("passWord", passWord);
			params.put("linkContent", linkContent);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public void setNick(String nick) {
		try {
			// Any failure from params is rethrown as ApiException with SERIALIZE_ERROR.
			params.put("nick", nick);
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
	 * A failed deserialize is logged and yields null.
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
