/*
 * Sends a theme id to "discovery.cancelMyLove" and reads the reply as an Api_BoolResp. getResult
 * returns null if that parse fails.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Discovery_CancelMyLove extends BaseRequest<Api_BoolResp> {

	public Discovery_CancelMyLove(long themeId) {
		super("discovery.cancelMyLove", 8192 );
	
		try {
			// themeId goes out as decimal text, so 15 becomes "15". A failed put becomes
			// ApiException "SERIALIZE_ERROR" 1020.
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
		Api_BoolResp rv= null;
		try {
			rv = Api_BoolResp.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return rv;
	}
}
