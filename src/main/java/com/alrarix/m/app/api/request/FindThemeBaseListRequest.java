/*
 * Prepares the paged discovery.findThemeBaseInfoList call with a condition filter and parses the
 * reply into a ThemePageInfo; parseData forwards to parseResult, which logs a deserialize failure
 * and returns null.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ThemePageInfo;

public class FindThemeBaseListRequest extends ApiResult {
	public FindThemeBaseListRequest(int condition, int pageNum, int pageSize) {
		super("discovery.findThemeBaseInfoList", 0);

        try {
            // All three ints go in as decimal text, e.g. condition 1, page 3, size 10 become "1",
            // "3" and "10"; none are range-checked here.
            this.params.put("condition", String.valueOf(condition));
            this.params.put("pageNum", String.valueOf(pageNum));
            this.params.put("pageSize", String.valueOf(pageSize));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected ThemePageInfo parseResult(JSONObject object) {
		ThemePageInfo result = null;
		try {
			result = ThemePageInfo.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_DISCOVERY_ThemeBaseSearchResult deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
