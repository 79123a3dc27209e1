/*
 * Prepares the coupon.isProCardRcved call for a proName and reads the reply as a BooleanValue;
 * parseData forwards to parseResult.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

public class ProCardRcvedRequest extends ApiResult {
	public ProCardRcvedRequest(String proName) {
		super("coupon.isProCardRcved", 8192);

        try {
            // proName is stored as given, with no conversion.
            this.params.put("proName", proName);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected BooleanValue parseResult(JSONObject object) {
		BooleanValue result = null;
		try {
			result = BooleanValue.deserialize(object);
		} catch (Exception e) {
			// On a deserialize failure the error is logged and null is returned.
			LOG.error(e, "Api_BoolResp deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
