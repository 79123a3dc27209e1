/*
 * Prepares the coupon.receiveCoupon call with four parameters and parses the reply into a
 * BagEntry, yielding null if deserialize throws; parseData forwards to parseResult.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BagEntry;

public class ReceiveCouponRequest extends ApiResult {
	public ReceiveCouponRequest(String type, long bagId, String receiveChannel, String receiveWay) {
		super("coupon.receiveCoupon", 8192);

        try {
            // The three strings are stored as given, while bagId becomes decimal text, e.g. 4021
            // becomes "4021".
            this.params.put("type", type);
            this.params.put("bagId", String.valueOf(bagId));
            this.params.put("receiveChannel", receiveChannel);
            this.params.put("receiveWay", receiveWay);
        } catch (Exception e) {
            // A failure on any of the four puts ends construction with an ApiException
            // (SERIALIZE_ERROR, 1020).
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected BagEntry parseResult(JSONObject object) {
		BagEntry result = null;
		try {
			result = BagEntry.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_COUPON_ReceiveCouponInfo deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
