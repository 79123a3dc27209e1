/*
 * Sends integral.isUserCanCheckinToday with no parameters and deserializes the reply into a
 * boolean response.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Integral_IsUserCanCheckinToday extends BaseRequest<Api_BoolResp> {

	public Integral_IsUserCanCheckinToday() {
		super("integral.isUserCanCheckinToday", 8192);
	}

	@Override
	protected Api_BoolResp getResult(JSONObject json) {
		Api_BoolResp result = null;
		// A deserialize failure is only logged, so callers get null and must check for it.
		try {
			result = Api_BoolResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
