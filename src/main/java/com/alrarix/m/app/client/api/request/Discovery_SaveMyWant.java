/*
 * Sends a theme id to "discovery.saveMyWant" and reads the reply as an Api_BoolResp. getResult
 * returns null when Api_BoolResp.deserialize throws.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Discovery_SaveMyWant extends BaseRequest<Api_BoolResp> {

	public Discovery_SaveMyWant(long themeId) {
		super("discovery.saveMyWant", 8192 );
	
		try {
			// themeId is sent as decimal text, for example 15 becomes "15". A put failure becomes
			// ApiException 1020.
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
