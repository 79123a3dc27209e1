/*
 * Asks "discovery.isMyWant" about a single theme id and reads the answer as an Api_BoolResp, in
 * the same way as the isMyLove check.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Discovery_IsMyWant extends BaseRequest<Api_BoolResp> {

	public Discovery_IsMyWant(long themeId) {
		super("discovery.isMyWant", 8192 );
	
		try {
			// themeId is sent as decimal text. A failed put becomes ApiException 1020.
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
	protected Api_BoolResp getResult(JSONObject jsonObj) {
		// Stays null when deserialize throws. The error is logged, not rethrown.
		Api_BoolResp rv= null;
		try {
			rv = Api_BoolResp.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return rv;
	}
}
