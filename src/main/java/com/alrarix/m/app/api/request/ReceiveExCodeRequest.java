/*
 * Prepares the coupon.receiveExCode call for one code string and reads the reply as a
 * BooleanValue, returning null from parseResult if deserialize throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

public class ReceiveExCodeRequest extends ApiResult {
	public ReceiveExCodeRequest(String exCode) {
		super("coupon.receiveExCode", 8192);

        try {
            // exCode is passed through as given; no trimming or validation happens here.
            this.params.put("exCode", exCode);
        } catch (Exception e) {
            // A failure here aborts construction with an ApiException (SERIALIZE_ERROR, 1020).
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected BooleanValue parseResult(JSONObject object) {
		BooleanValue result = null;
		try {
			result = BooleanValue.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_BoolResp deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
