/*
 * Asks minicart.getTotalCount with no parameters and reads the reply as a number response.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_NumberResp;

import org.json.JSONObject;

public class Minicart_GetTotalCount extends BaseRequest<Api_NumberResp> {

	public Minicart_GetTotalCount() {
		super("minicart.getTotalCount", 8192);
	}

	@Override
	protected Api_NumberResp getResult(JSONObject json) {
		Api_NumberResp result = null;
		try {
			result = Api_NumberResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_NumberResp deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// No code gets special handling; the switch falls to default and response.code is returned
		// as is.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
