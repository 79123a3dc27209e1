/*
 * Asks "discovery.isMyLove" about a single theme id and reads the answer as an Api_BoolResp. A put
 * failure in the constructor becomes ApiException "SERIALIZE_ERROR" 1020, and a parse failure
 * yields a null result.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Discovery_IsMyLove extends BaseRequest<Api_BoolResp> {

	public Discovery_IsMyLove(long themeId) {
		super("discovery.isMyLove", 8192 );
	
		try {
			params.put("themeId", String.valueOf(themeId));
		
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Only a default branch exists, so the code is passed through as is.
	 */
	public int handleError() {
		switch(response.code) {
		
		default:
			return response.code;
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject jsonObj) {
		Api_BoolResp rv= null;
		try {
			rv = Api_BoolResp.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return rv;
	}
}
