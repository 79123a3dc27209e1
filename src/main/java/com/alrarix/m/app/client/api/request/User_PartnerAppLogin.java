package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

/**
 * Request for "user.partnerAppLogin"; the response body is read as a login result.
 */
public class User_PartnerAppLogin extends BaseRequest<Api_USER_LoginResp> {

	/**
	 * @param partnerId 合作标识
	 * @param authResp 授权返回信息
	 */
	public User_PartnerAppLogin(String partnerId, String authResp) {
		// The second argument (256 here) is passed to BaseRequest unchanged; its meaning lives
		// there, so keep it matching the other calls to this method.
		super("user.partnerAppLogin", 256);
		try {
			this.params.put("partnerId", partnerId);
			this.params.put("authResp", authResp);
		} catch (Exception e) {
			// Any failure while storing a parameter becomes a ApiException with code 1020, so
			// callers see one error type.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * 是否记住登录 0 不记住； 1记住； 可以不传
	 */
	public void setRembFlag(int rembFlag) {
		try {
			this.params.put("rembFlag", String.valueOf(rembFlag));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		default:
			// No code gets special handling; the server's code is returned as it is.
			return response.code;
		}
	}

	@Override
	protected Api_USER_LoginResp getResult(JSONObject json) {
		Api_USER_LoginResp result = null;
		try {
			result = Api_USER_LoginResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_USER_LoginResp deserialize failed.");

		}
		// Null when deserializing fails; the cause is only logged, so callers must check for null.
		return result;
	}
}
