/*
 * Lists the coupons in a shared bag via "coupon.getShareBagCpList", sending shareBagId as a
 * decimal string, and parses the reply into an Api_COUPON_UserCouponList.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COUPON_UserCouponList;

import org.json.JSONObject;

public class Coupon_GetShareBagCpList extends BaseRequest<Api_COUPON_UserCouponList> {
	public Coupon_GetShareBagCpList(long shareBagId) {
		super("coupon.getShareBagCpList", 0);

		try {
			params.put("shareBagId", String.valueOf(shareBagId));
		} catch(Exception ex) {
			// Any put failure ends construction with ApiException 1020 tagged SERIALIZE_ERROR.
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// No case exists besides default, so the code passes through.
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
			// Parse failures are logged and null is returned.
			logger.error(ex, "Api_COUPON_UserCouponList deserialize failed.");
		}
		
		return obj;
	}
}
