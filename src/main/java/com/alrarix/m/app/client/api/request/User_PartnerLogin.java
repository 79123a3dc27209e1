/*
 * Sends "user.partnerLogin" with a partner id and an authorization response, and turns the reply
 * into an Api_USER_LoginResp. The optional remember flag and source user id are added through
 * setters that write into the same params as the constructor.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_PartnerLogin extends BaseRequest<Api_USER_LoginResp> {

	/**
	 * @param partnerId 合作标识
	 * @param authResp 授权返回信息
	 */
	public User_PartnerLogin(String partnerId, String authResp) {
		super("user.partnerLogin", 0);
		try {
			this.params.put("partnerId", partnerId);
			this.params.put("authResp", authResp);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 是否记住登录 0 不记住； 1记住； 可以不传
	 */
	public void setRembFlag(int rembFlag) {
		try {
			// The int is sent as text, so 1 becomes "1"; only 0 and 1 are documented, but any int
			// is stored as given.
			this.params.put("rembFlag", String.valueOf(rembFlag));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * 来源用户Id,小程序（微信支付宝）的绑定，需要填此字段
	 */
	public void setSrcUid(long srcUid) {
		try {
			// The long id is stored as decimal text, e.g. 42 becomes "42".
			this.params.put("srcUid", String.valueOf(srcUid));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		default:
			// The code is returned unchanged for every value.
			return response.code;
		}
	}
	
	@Override
	protected Api_USER_LoginResp getResult(JSONObject json) {
		Api_USER_LoginResp result = null;
		try {
			// On a deserialize error the exception is logged and the method returns null.
			result = Api_USER_LoginResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_USER_LoginResp deserialize failed.");

		}
		return result;
	}
	
	
}
