/*
 * Builds the "coupon.receiveCoupon" call from a coupon type, bag id, channel and way, and parses
 * the reply into an Api_COUPON_ReceiveCouponInfo. The two optional setters add needSms and smsCon
 * to the same params the constructor filled. Every failed put in this class is rethrown as
 * ApiException "SERIALIZE_ERROR" 1020.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COUPON_ReceiveCouponInfo;

import org.json.JSONObject;

public class Coupon_ReceiveCoupon extends BaseRequest<Api_COUPON_ReceiveCouponInfo> {

	public Coupon_ReceiveCoupon(String type, long bagId, 
			String receiveChannel, String receiveWay
	) {
		super("coupon.receiveCoupon", 8192 );

		try {
			params.put("type", type);
			params.put("bagId", String.valueOf(bagId));
			params.put("receiveChannel", receiveChannel);
			params.put("receiveWay", receiveWay);

		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * Optional parameter. The int is sent as decimal text, so 1 becomes "1".
	 */
	public void setNeedSms(int needSms) {
		try {
			params.put("needSms", String.valueOf(needSms));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * Optional parameter. Like the constructor, it wraps a put failure in ApiException code
	 * 1020.
	 */
	public void setSmsCon(String smsCon) {
		try {
			params.put("smsCon", smsCon);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * The switch has only a default branch, so every reply code, zero included, comes back
	 * unchanged.
	 */
	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_COUPON_ReceiveCouponInfo getResult(JSONObject jsonObj) {
		// Left null and returned if deserialize throws. The exception is only logged.
		Api_COUPON_ReceiveCouponInfo rv = null;
		try {
			rv = Api_COUPON_ReceiveCouponInfo.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_COUPON_ReceiveCouponInfo deserialize failed.");
		}
		return rv;
	}
}
