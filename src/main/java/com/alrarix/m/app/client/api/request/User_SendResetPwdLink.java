/*
 * Sends "user.sendResetPwdLink" for a mail address and reads the reply as an Api_BoolResp. The
 * constructor stores mailId; setVfCode and setFrom add optional values to the same params.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_SendResetPwdLink extends BaseRequest<Api_BoolResp> {

	/**
	 * @param mailId 邮件地址
	 */
	public User_SendResetPwdLink(String mailId) {
		super("user.sendResetPwdLink", 0);
		try {
			this.params.put("mailId", mailId);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 验证码
	 */
	public void setVfCode(String vfCode) {
		try {
			// The code is stored exactly as passed.
			this.params.put("vfCode", vfCode);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 未登录时，必填该字段，邮箱点击回跳类型
	 */
	public void setFrom(String from) {
		try {
			// This value is stored as given; nothing here checks that it is set when no user is
			// logged in.
			this.params.put("from", from);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		default	:
			// Only a default branch exists, so the code passes through.
			return response.code;
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject json) {
		Api_BoolResp result = null;
		try {
			// A failed deserialize is logged and yields null, not an exception.
			result = Api_BoolResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");

		}
		return result;
	}
}
