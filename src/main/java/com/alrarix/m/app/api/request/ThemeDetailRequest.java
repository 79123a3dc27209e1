/*
 * Prepares the discovery.findThemeDetail call for one theme id and parses the reply into a
 * ThemeDetail, or null when deserialize throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ThemeDetail;

public class ThemeDetailRequest extends ApiResult {
	public ThemeDetailRequest(long themeId) {
		super("discovery.findThemeDetail", 0);

        try {
            // The id is stored as decimal text, e.g. 15 becomes "15".
            this.params.put("themeId", String.valueOf(themeId));
        } catch (Exception e) {
            // Any failure while filling params aborts construction with an ApiException
            // (SERIALIZE_ERROR, 1020).
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected ThemeDetail parseResult(JSONObject object) {
		ThemeDetail result = null;
		try {
			result = ThemeDetail.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_DISCOVERY_ThemeDetail deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
