/*
 * Builds the "coupon.receiveShareCoupon" call from a share bag id, channel, way and mobile number,
 * and parses the reply into an Api_COUPON_UserCouponInfo. setTempToken adds one more optional
 * entry to the params the constructor filled, and handleError passes the reply code through
 * unchanged.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COUPON_UserCouponInfo;

import org.json.JSONObject;

public class Coupon_ReceiveShareCoupon extends BaseRequest<Api_COUPON_UserCouponInfo> {

	public Coupon_ReceiveShareCoupon(
			long shareBagId, String receiveChannel, String receiveWay, String mobile
	) {
		super("coupon.receiveShareCoupon", 0 );
	
		try {
			// The long is sent as text, for example 7 becomes "7".
			params.put("shareBagId", String.valueOf(shareBagId));
			params.put("receiveChannel", receiveChannel);
			params.put("receiveWay", receiveWay);
			params.put("mobile", mobile);
		
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Optional parameter. A put failure is wrapped in ApiException 1020, as in the constructor.
	 */
	public void setTempToken(String tempToken) {
		try {
			params.put("tempToken", tempToken);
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

	@Override
	protected Api_COUPON_UserCouponInfo getResult(JSONObject jsonObj) {
		// Null is returned after logging if deserialize throws.
		Api_COUPON_UserCouponInfo rv = null;
		try {
			rv = Api_COUPON_UserCouponInfo.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_COUPON_UserCouponInfo deserialize failed.");
		}
		return rv;
	}
}
