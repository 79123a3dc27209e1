/*
 * Checks via "coupon.hasReceived" whether a share was already received, sending shareId as a
 * decimal string with an optional tempToken, and reads the reply as an Api_BoolResp; the second
 * base argument is 0.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Coupon_HasReceived extends BaseRequest<Api_BoolResp> {
	public Coupon_HasReceived(long shareId) {
		super("coupon.hasReceived", 0);

		try {
			params.put("shareId", String.valueOf(shareId));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * tempToken is only in params after this call, put as given; a put failure raises ApiException
	 * 1020.
	 */
	public void setTempToken(String tempToken) {
		try {
			params.put("tempToken", tempToken);
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// No codes are remapped; the switch has only a default branch.
		int mapped = response.code;
		switch(response.code) {
		default:
			mapped = response.code;
			break;
		}
		return mapped;
	}
	
	@Override
	protected Api_BoolResp getResult(JSONObject jsonData) {
		Api_BoolResp obj = null;
		
		try {
			obj = Api_BoolResp.deserialize(jsonData);
		} catch(Exception ex) {
			// A parse failure is logged and null is returned.
			logger.error(ex, "Api_BoolResp deserialize failed.");
		}
		
		return obj;
	}
}
