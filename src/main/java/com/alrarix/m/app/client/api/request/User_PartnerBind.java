/*
 * Builds the "user.partnerBind" call from a temporary token, an account type and an account id,
 * and reads the server reply as an Api_USER_LoginResp. The constructor stores the three required
 * values in params, and setSmsCode and setSrcUid add optional ones to the same params.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_PartnerBind extends BaseRequest<Api_USER_LoginResp> {

	/**
	 * @param tempToken Partner登录时的临时Token
	 * @param type 手机或者邮箱
	 * @param accountId 手机号或者邮箱地址
	 */
	public User_PartnerBind(String tempToken,String type,String accountId) {
		super("user.partnerBind", 0);
		try {
			this.params.put("tempToken", tempToken);
			this.params.put("type", type);
			this.params.put("accountId", accountId);
		} catch (Exception e) {
			// If storing any of the three values fails, the constructor throws ApiException with
			// "SERIALIZE_ERROR" and 1020, so no partly filled request object is returned.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 短信验证码，type为手机时能为必填
	 */
	public void setSmsCode(String smsCode) {
		try {
			this.params.put("smsCode", smsCode);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 来源用户Id,小程序（微信支付宝）的绑定，需要填此字段
	 */
	public void setSrcUid(long srcUid) {
		try {
			// The long is stored as its decimal text, so srcUid 123456 is sent as "123456".
			this.params.put("srcUid", String.valueOf(srcUid));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {		
		// There is only a default branch, so every server code comes back unchanged.
		switch (response.code) {
		default :
			return response.code;
		}
	}

	@Override
	protected Api_USER_LoginResp getResult(JSONObject json) {
        Api_USER_LoginResp result = null ;
		try {
			// A deserialize failure is logged and swallowed, so callers get null rather than an
			// exception and must check for it.
			result = Api_USER_LoginResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_USER_LoginResp deserialize failed.");
			
		}
		return result;
	}
}
