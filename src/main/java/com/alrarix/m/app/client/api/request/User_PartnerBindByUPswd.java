/*
 * Builds the "user.partnerBindByUPswd" call from a temporary token, an account type, an account id
 * and a password, and reads the reply as an Api_USER_LoginResp. The constructor stores the four
 * required values, and setSrcUid adds an optional source user id to the same params.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_PartnerBindByUPswd extends BaseRequest<Api_USER_LoginResp> {

	/**
	 * @param tempToken Partner登录时的临时Token
	 * @param type 手机或者邮箱
	 * @param accountId 手机号或者邮箱地址
	 * @param passWord 登录密码或支付密码
	 */
	public User_PartnerBindByUPswd(String tempToken,String type, String accountId,String passWord) {
		super("user.partnerBindByUPswd", 0);
		try {
			this.params.put("tempToken", tempToken);
			this.params.put("type", type);
			this.params.put("accountId", accountId);
			this.params.put("passWord", passWord);
		} catch (Exception e) {
			// A failure on any of the four puts aborts construction with ApiException code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 来源用户Id,小程序（微信支付宝）的绑定，需要填此字段
	 */
	public void setSrcUid(long srcUid) {
		try {
			// The id is converted with String.valueOf, so 88 goes out as "88".
			this.params.put("srcUid", String.valueOf(srcUid));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {		
		switch (response.code) {
		// Only the default case exists, so the server code is passed through as is.
		default :
			return response.code;
		}
	}

	@Override
	protected Api_USER_LoginResp getResult(JSONObject json) {
        Api_USER_LoginResp result = null ;
		try {
			// Any exception here is logged and null is returned in place of a result.
			result = Api_USER_LoginResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_USER_LoginResp deserialize failed.");
			
		}
		return result;
	}
}
