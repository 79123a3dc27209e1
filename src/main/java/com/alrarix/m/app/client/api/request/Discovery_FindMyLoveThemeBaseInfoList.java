/*
 * Requests one page from "discovery.findMyLoveThemeBaseInfoList" and parses the reply into an
 * Api_DISCOVERY_ThemeBaseSearchResult. pageNum and pageSize are sent as decimal text with no range
 * check, so page 2 of size 20 sends "2" and "20".
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_ThemeBaseSearchResult;

import org.json.JSONObject;

public class Discovery_FindMyLoveThemeBaseInfoList extends BaseRequest<Api_DISCOVERY_ThemeBaseSearchResult> {

	public Discovery_FindMyLoveThemeBaseInfoList(int pageNum, int pageSize) {
		super("discovery.findMyLoveThemeBaseInfoList", 8192 );
	
		try {
			params.put("pageNum", String.valueOf(pageNum));
			params.put("pageSize", String.valueOf(pageSize));
		
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * With no cases besides default, every reply code is returned unchanged.
	 */
	public int handleError() {
		switch(response.code) {
		
		default:
			return response.code;
		}
	}

	@Override
	protected Api_DISCOVERY_ThemeBaseSearchResult getResult(JSONObject jsonObj) {
		// Left null and returned when deserialize throws. The error is logged only.
		Api_DISCOVERY_ThemeBaseSearchResult rv= null;
		try {
			rv = Api_DISCOVERY_ThemeBaseSearchResult.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_DISCOVERY_ThemeBaseSearchResult deserialize failed.");
		}
		return rv;
	}
}
