/*
 * Fetches one theme by id from "discovery.findThemeDetail" and parses the reply into an
 * Api_DISCOVERY_ThemeDetail. If that parse fails, getResult logs the error and returns null
 * instead of throwing.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_ThemeDetail;

import org.json.JSONObject;

public class Discovery_FindThemeDetail extends BaseRequest<Api_DISCOVERY_ThemeDetail> {

	public Discovery_FindThemeDetail(long themeId) {
		super("discovery.findThemeDetail", 0 );
	
		try {
			// themeId is sent as decimal text. A failed put becomes ApiException "SERIALIZE_ERROR"
			// 1020.
			params.put("themeId", String.valueOf(themeId));
		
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
	protected Api_DISCOVERY_ThemeDetail getResult(JSONObject jsonObj) {
		Api_DISCOVERY_ThemeDetail rv= null;
		try {
			rv = Api_DISCOVERY_ThemeDetail.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_DISCOVERY_ThemeDetail deserialize failed.");
		}
		return rv;
	}
}
