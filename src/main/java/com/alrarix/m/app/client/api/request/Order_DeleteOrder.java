/*
 * Sends order.deleteOrder with the order id string, exactly as given, as its only parameter, and
 * reads the reply as a boolean response.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Order_DeleteOrder extends BaseRequest<Api_BoolResp> {

	public Order_DeleteOrder(String orderId) {
		super("order.deleteOrder", 8192);
		try {
			params.put("orderId", orderId);
		} catch (Exception e) {
			// Wrapped as ApiException with code 1020 so callers see a single failure type.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject json) {
		// Deserialize failures are logged and leave the result null rather than propagating.
		Api_BoolResp result = null;
		try {
			result = Api_BoolResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// Every code, including error codes, passes through unchanged.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
