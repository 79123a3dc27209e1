/*
 * Prepares the integral.calIntegralAfterCheckin call with one channel parameter and reads its JSON
 * reply as a LongValue; a deserialize failure is logged and yields null, while a failure filling
 * params is rethrown as ApiException.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.LongValue;

public class CalIntegralAfterCheckinRequest extends ApiResult {
	public CalIntegralAfterCheckinRequest(String channel) {
		super("integral.calIntegralAfterCheckin", 8192);

        try {
            this.params.put("channel", channel);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected LongValue parseResult(JSONObject object) {
		LongValue result = null;
		try {
			// Any exception here, not only a parse error, ends in a log entry and a null result.
			result = LongValue.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_LongResp deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
