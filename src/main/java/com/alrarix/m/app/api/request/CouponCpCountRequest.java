/*
 * Builds a coupon.getCpCount call that carries one channel parameter, and converts the returned
 * JSON into an IntValue, or into null when that conversion throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.IntValue;

public class CouponCpCountRequest extends ApiResult {

	public CouponCpCountRequest(String channel) {
		super("coupon.getCpCount", 8192);
		try {
			this.params.put("channel", channel);
		} catch (Exception e) {
			// Any failure while storing the parameter is rethrown unchecked as an ApiException
			// tagged SERIALIZE_ERROR, so the constructor does not complete.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	protected IntValue parseResult(JSONObject result) {
		IntValue couponRes = null;
		try {
			couponRes = IntValue.deserialize(result);
		} catch (Exception e) {
			ApiLogger.logError(e, "Api_NumberResp deserialize failed.");
		}

		return couponRes;
	}

	@Override
	protected Object parseData(JSONObject data) {
		return parseResult(data);
	}
}
