/*
 * Requests one page of themes that match a list of labels from
 * "discovery.findThemeBaseInfoListByLabel", and parses the reply into an
 * Api_DISCOVERY_ThemeBaseSearchResult. The whole label list travels as one JSON array string under
 * a single key, not as repeated keys.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_ThemeBaseSearchResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Discovery_FindThemeBaseInfoListByLabel extends BaseRequest<Api_DISCOVERY_ThemeBaseSearchResult> {

	public Discovery_FindThemeBaseInfoListByLabel(List<String> labelList, int pageNum, int pageSize) {
		super("discovery.findThemeBaseInfoListByLabel", 0 );
	
		try {
			JSONArray labelListArray = new JSONArray();
			// A null list skips the loop, so labelList is still sent, as the empty array "[]".
			if (labelList != null) {
				for (String value : labelList) {
					labelListArray.put(value);
				}
			}
			// Labels a and b become the text ["a","b"]. JSONArray escapes any quotes inside a
			// label.
			params.put("labelList", labelListArray.toString());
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
		// Stays null and is returned after logging if deserialize throws.
		Api_DISCOVERY_ThemeBaseSearchResult rv= null;
		try {
			rv = Api_DISCOVERY_ThemeBaseSearchResult.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_DISCOVERY_ThemeBaseSearchResult deserialize failed.");
		}
		return rv;
	}
}
