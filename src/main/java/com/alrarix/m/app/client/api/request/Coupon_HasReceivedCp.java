/*
 * Asks "coupon.hasReceivedCp" whether coupons from a bag were received, putting bagType as given
 * and bagId as a decimal string, and reads the reply as an Api_BoolResp with 8192 as the second
 * base argument.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Coupon_HasReceivedCp extends BaseRequest<Api_BoolResp> {
	public Coupon_HasReceivedCp(String bagType, long bagId) {
		super("coupon.hasReceivedCp", 8192);

		try {
			params.put("bagType", bagType);
			params.put("bagId", String.valueOf(bagId));
		} catch(Exception ex) {
			// A failure on either put stops construction with ApiException 1020.
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// Only a default branch exists, so the code is returned as received.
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
			// Deserialization errors are logged, and null is returned to the caller.
			logger.error(ex, "Api_BoolResp deserialize failed.");
		}
		
		return obj;
	}
}
