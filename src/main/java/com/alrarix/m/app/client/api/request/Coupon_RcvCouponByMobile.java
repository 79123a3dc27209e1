/*
 * Builds the "coupon.rcvCouponByMobile" call, which sends a coupon type, bag id, mobile number,
 * channel and way, and parses the reply into an Api_COUPON_ReceiveCouponInfo. The constructor
 * fills the inherited params once, and handleError and getResult then work on the reply that the
 * base class holds in response.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COUPON_ReceiveCouponInfo;

import org.json.JSONObject;

public class Coupon_RcvCouponByMobile extends BaseRequest<Api_COUPON_ReceiveCouponInfo> {

	public Coupon_RcvCouponByMobile(String type, long bagId, String mobile,
			String receiveChannel, String receiveWay
	) {
		super("coupon.rcvCouponByMobile", 0 );

		try {
			params.put("type", type);
			// The long is sent as decimal text, so bag 42 goes out as "42".
			params.put("bagId", String.valueOf(bagId));
			params.put("mobile", mobile);
			params.put("receiveChannel", receiveChannel);
			params.put("receiveWay", receiveWay);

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
	protected Api_COUPON_ReceiveCouponInfo getResult(JSONObject jsonObj) {
		// Stays null when deserialize throws. The error is logged, not rethrown, so the caller
		// gets a null result instead of an exception.
		Api_COUPON_ReceiveCouponInfo rv = null;
		try {
			rv = Api_COUPON_ReceiveCouponInfo.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_COUPON_ReceiveCouponInfo deserialize failed.");
		}
		return rv;
	}
}
