/*
 * Prepares a paged discovery.findMyLoveThemeBaseInfoList call and parses one page of the reply
 * into a ThemePageInfo; parseData delegates to parseResult, which logs a deserialize failure and
 * returns null.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ThemePageInfo;

public class FindMyLoveThemeListRequest extends ApiResult {
	public FindMyLoveThemeListRequest(int pageNum, int pageSize) {
		super("discovery.findMyLoveThemeBaseInfoList", 8192);

        try {
            // Both paging values go in as decimal text, e.g. page 2 of size 20 gives pageNum "2"
            // and pageSize "20"; no range check is made here.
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
