/*
 * Fetches one shared bag's details via "coupon.getShareBagInfo" with shareBagId as a decimal
 * string, parsing the reply into an Api_COUPON_CardBagInfo; the second base argument is 0.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COUPON_CardBagInfo;

import org.json.JSONObject;

public class Coupon_GetShareBagInfo extends BaseRequest<Api_COUPON_CardBagInfo> {
	public Coupon_GetShareBagInfo(long shareBagId) {
		super("coupon.getShareBagInfo", 0);

		try {
			// Put failures are raised as ApiException 1020.
			params.put("shareBagId", String.valueOf(shareBagId));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// The switch maps no codes, so response.code is returned untouched.
		int mapped = response.code;
		switch(response.code) {
		default:
			mapped = response.code;
			break;
		}
		return mapped;
	}
	
	@Override
	protected Api_COUPON_CardBagInfo getResult(JSONObject jsonData) {
		Api_COUPON_CardBagInfo obj = null;
		
		try {
			obj = Api_COUPON_CardBagInfo.deserialize(jsonData);
		} catch(Exception ex) {
			// A failed parse leaves obj null after logging, and that null is what the caller
			// receives.
			logger.error(ex, "Api_COUPON_CardBagInfo deserialize failed.");
		}
		
		return obj;
	}
}
