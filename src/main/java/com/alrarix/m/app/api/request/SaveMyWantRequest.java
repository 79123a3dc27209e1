/*
 * Prepares the discovery.saveMyWant call for one theme id and parses the reply into a
 * BooleanValue; parseData forwards to parseResult.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

public class SaveMyWantRequest extends ApiResult {
	public SaveMyWantRequest(long themeId) {
		super("discovery.saveMyWant", 8192);

        try {
            // The long id is put in as decimal text, e.g. 9001 becomes "9001".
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
			// A failed deserialize is logged and leaves result null, which the caller then
			// receives.
			LOG.error(e, "Api_BoolResp deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
