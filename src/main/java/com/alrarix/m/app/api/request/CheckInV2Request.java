/*
 * Prepares the integral.checkInV2 call for a given channel and reads the JSON reply as an
 * IntegralReturn, with parseData delegating to parseResult.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.IntegralReturn;

public class CheckInV2Request extends ApiResult {
	public CheckInV2Request(String channel) {
		super("integral.checkInV2", 8192);

        try {
            this.params.put("channel", channel);
        } catch (Exception e) {
            // Errors while setting params end construction with an ApiException (SERIALIZE_ERROR,
            // 1020), so no half-filled request object is returned.
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected IntegralReturn parseResult(JSONObject object) {
		IntegralReturn result = null;
		try {
			result = IntegralReturn.deserialize(object);
		} catch (Exception e) {
			// Parse errors are only logged; parseResult then returns null.
			LOG.error(e, "Api_INTEGRAL_BaseResult deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
