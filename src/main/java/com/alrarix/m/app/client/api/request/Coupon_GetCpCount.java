/*
 * Counts coupons via "coupon.getCpCount" for a channel string, with an optional int isValid
 * filter, and parses the reply into an Api_NumberResp; the constructor passes 8192 as the second
 * base argument.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_NumberResp;

import org.json.JSONObject;

public class Coupon_GetCpCount extends BaseRequest<Api_NumberResp> {
	public Coupon_GetCpCount(String channel) {
		super("coupon.getCpCount", 8192);

		try {
			// channel is put as given; nothing here rejects an empty value.
			params.put("channel", channel);
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * isValid is only in params when set here, sent as a decimal string, so 1 becomes "1".
	 */
	public void setIsValid(int isValid) {
		try {
			params.put("isValid", String.valueOf(isValid));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// Only a default branch exists, so the code is returned unchanged.
		int mapped = response.code;
		switch(response.code) {
		default:
			mapped = response.code;
			break;
		}
		return mapped;
	}
	
	@Override
	protected Api_NumberResp getResult(JSONObject jsonData) {
		Api_NumberResp obj = null;
		
		try {
			obj = Api_NumberResp.deserialize(jsonData);
		} catch(Exception ex) {
			// If parsing throws, it is logged and null is returned.
			logger.error(ex, "Api_NumberResp deserialize failed.");
		}
		
		return obj;
	}
}
