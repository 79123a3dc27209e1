/*
 * Prepares the discovery.isMyLove call for one theme id and reads the reply as a BooleanValue;
 * parseData hands off to parseResult.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

public class IsMyLoveRequest extends ApiResult {
	public IsMyLoveRequest(long themeId) {
		super("discovery.isMyLove", 8192);

        try {
            // The id is stored as decimal text, e.g. 77 becomes "77".
            this.params.put("themeId", String.valueOf(themeId));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected BooleanValue parseResult(JSONObject object) {
		BooleanValue result = null;
		try {
			result = BooleanValue.deserialize(object);
		} catch (Exception e) {
			// Parse failures are logged and give null instead of an exception.
			LOG.error(e, "Api_BoolResp deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
