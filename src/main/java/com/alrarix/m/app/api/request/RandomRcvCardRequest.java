/*
 * Prepares the coupon.randomRcvCard call for a proName and parses the reply into a BagEntry, the
 * same result type that ReceiveCouponRequest produces.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BagEntry;

public class RandomRcvCardRequest extends ApiResult {
	public RandomRcvCardRequest(String proName) {
		super("coupon.randomRcvCard", 8192);

        try {
            this.params.put("proName", proName);
        } catch (Exception e) {
            // Any failure while setting the parameter aborts construction with an ApiException
            // (SERIALIZE_ERROR, 1020).
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected BagEntry parseResult(JSONObject object) {
		BagEntry result = null;
		try {
			result = BagEntry.deserialize(object);
		} catch (Exception e) {
			// A failed deserialize is only logged, so parseResult returns null.
			LOG.error(e, "Api_COUPON_ReceiveCouponInfo deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
