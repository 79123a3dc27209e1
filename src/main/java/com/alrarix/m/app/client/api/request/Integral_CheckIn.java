/*
 * Sends a channel string to "integral.checkIn" and parses the reply into an
 * Api_INTEGRAL_BaseResult. If that parse fails, getResult logs the error and returns null.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_INTEGRAL_BaseResult;

import org.json.JSONObject;

public class Integral_CheckIn extends BaseRequest<Api_INTEGRAL_BaseResult> {

	public Integral_CheckIn(String channel) {
		super("integral.checkIn", 8192 );
	
		try {
			// channel is put exactly as given. Any exception from put becomes ApiException
			// "SERIALIZE_ERROR" 1020.
			params.put("channel", channel);
		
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
	protected Api_INTEGRAL_BaseResult getResult(JSONObject jsonObj) {
		Api_INTEGRAL_BaseResult rv= null;
		try {
			rv = Api_INTEGRAL_BaseResult.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_INTEGRAL_BaseResult deserialize failed.");
		}
		return rv;
	}
}
