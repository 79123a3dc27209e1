package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_PAYMENT_PartnerLoginAuthInfo;

import org.json.JSONObject;

/**
 * 获取合作方登录授权地址
 */
public class Payment_QueryPtnAuthLink extends BaseRequest<Api_PAYMENT_PartnerLoginAuthInfo> {
	/**
	 * @param serviceType 合作方标识
	 * @param redirectUrl 合作方的登录授权成功后重定向的地址
	 */
	public Payment_QueryPtnAuthLink(String serviceType, String redirectUrl) {
		// Both strings are stored as given. A failure while adding them surfaces as ApiException
		// with SERIALIZE_ERROR and 1020.
		super("payment.queryPtnAuthLink", 0);
		try {
			this.params.put("serviceType", serviceType);
			this.params.put("redirectUrl", redirectUrl);
		} catch (Exception e) { 
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		}
		return response.code;
	}

	@Override
	protected Api_PAYMENT_PartnerLoginAuthInfo getResult(JSONObject jsonString) {
		// Stays null if deserialization throws. The error is only logged, so callers must handle a
		// null result.
		Api_PAYMENT_PartnerLoginAuthInfo r = null;
		try {
			r = Api_PAYMENT_PartnerLoginAuthInfo.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_PAYMENT_PartnerLoginAuthInfo deserialize failed.");
		}
		return r;
	}
}
