/*
 * Sends integral.isCheckinActive with no parameters and reads the reply as a boolean response;
 * unlike every other request in these files, it passes 0 rather than 8192 as the second
 * constructor argument.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Integral_IsCheckinActive extends BaseRequest<Api_BoolResp> {

	public Integral_IsCheckinActive() {
		super("integral.isCheckinActive", 0);
	}

	@Override
	protected Api_BoolResp getResult(JSONObject json) {
		Api_BoolResp result = null;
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
