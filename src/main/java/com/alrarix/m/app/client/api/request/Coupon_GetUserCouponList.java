/*
 * Lists the caller's coupons via "coupon.getUserCouponList" with no required parameters and an
 * optional isValid filter, parsing the reply into an Api_COUPON_UserCouponList with 8192 as the
 * second base argument.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COUPON_UserCouponList;

import org.json.JSONObject;

public class Coupon_GetUserCouponList extends BaseRequest<Api_COUPON_UserCouponList> {
	public Coupon_GetUserCouponList() {
		super("coupon.getUserCouponList", 8192);

	}
	
	/**
	 * Without this call params stay empty; with isValid 0 the value "0" is sent.
	 */
	public void setIsValid(int isValid) {
		try {
			params.put("isValid", String.valueOf(isValid));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// The default-only switch returns the code unchanged.
		int mapped = response.code;
		switch(response.code) {
		default:
			mapped = response.code;
			break;
		}
		return mapped;
	}
	
	@Override
	protected Api_COUPON_UserCouponList getResult(JSONObject jsonData) {
		Api_COUPON_UserCouponList obj = null;
		
		try {
			obj = Api_COUPON_UserCouponList.deserialize(jsonData);
		} catch(Exception ex) {
			// Errors while parsing are logged and null is returned.
			logger.error(ex, "Api_COUPON_UserCouponList deserialize failed.");
		}
		
		return obj;
	}
}
