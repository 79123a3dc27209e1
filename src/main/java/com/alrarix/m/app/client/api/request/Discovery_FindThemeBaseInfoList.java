/*
 * Requests one page of themes from "discovery.findThemeBaseInfoList", filtered by an int
 * condition, and parses the reply into an Api_DISCOVERY_ThemeBaseSearchResult. That is the same
 * result type the label and my-love list requests use.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_ThemeBaseSearchResult;

import org.json.JSONObject;

public class Discovery_FindThemeBaseInfoList extends BaseRequest<Api_DISCOVERY_ThemeBaseSearchResult> {

	public Discovery_FindThemeBaseInfoList(int condition, int pageNum, int pageSize) {
		super("discovery.findThemeBaseInfoList", 0 );
	
		try {
			// condition, pageNum and pageSize are all sent as decimal text with no range check, so
			// a value of -1 goes out as "-1".
			params.put("condition", String.valueOf(condition));
			params.put("pageNum", String.valueOf(pageNum));
			params.put("pageSize", String.valueOf(pageSize));
		
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch(response.code) {
		
		default:
			return response.code;
		}
	}

	@Override
	protected Api_DISCOVERY_ThemeBaseSearchResult getResult(JSONObject jsonObj) {
		// Null is returned after logging if deserialize throws.
		Api_DISCOVERY_ThemeBaseSearchResult rv= null;
		try {
			rv = Api_DISCOVERY_ThemeBaseSearchResult.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_DISCOVERY_ThemeBaseSearchResult deserialize failed.");
		}
		return rv;
	}
}
