/*
 * Prepares the discovery.isMyWant call for one theme id and parses the reply into a BooleanValue,
 * returning null if deserialize throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

public class IsMyWantRequest extends ApiResult {
	public IsMyWantRequest(long themeId) {
		super("discovery.isMyWant", 8192);

        try {
            // The long id is put in as decimal text, e.g. 305 becomes "305".
            this.params.put("themeId", String.valueOf(themeId));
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
