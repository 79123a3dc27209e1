/*
 * Prepares the discovery.saveMyLove call for one theme id and reads the reply as a BooleanValue,
 * returning null if deserialize throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

public class SaveMyLoveRequest extends ApiResult {
	public SaveMyLoveRequest(long themeId) {
		super("discovery.saveMyLove", 8192);

        try {
            // The id goes in as decimal text, e.g. 12 becomes "12".
            this.params.put("themeId", String.valueOf(themeId));
        } catch (Exception e) {
            // Any failure here surfaces as an ApiException (SERIALIZE_ERROR, 1020) and the object
            // is never built.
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
