/*
 * Sends a theme id to "discovery.saveMyLove" and reads the reply as an Api_BoolResp.
 * discovery.cancelMyLove takes the same single themeId parameter.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Discovery_SaveMyLove extends BaseRequest<Api_BoolResp> {

	public Discovery_SaveMyLove(long themeId) {
		super("discovery.saveMyLove", 8192 );
	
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
	protected Api_BoolResp getResult(JSONObject jsonObj) {
		// Null is returned after logging if deserialize throws.
		Api_BoolResp rv= null;
		try {
			rv = Api_BoolResp.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return rv;
	}
}
