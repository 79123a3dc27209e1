/*
 * Sends order.confirmReceive keyed by a sub-order id, not an order id, and reads the reply as a
 * boolean response.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Order_ConfirmReceive extends BaseRequest<Api_BoolResp> {

	public Order_ConfirmReceive(String subOrderId) {
		super("order.confirmReceive", 8192);
		try {
			params.put("subOrderId", subOrderId);
		} catch (Exception e) {
			// A params failure is rethrown as ApiException with code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject json) {
		// Null stays the result when Api_BoolResp.deserialize throws; the exception is logged, not
		// rethrown.
		Api_BoolResp result = null;
		try {
			result = Api_BoolResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// Only default exists, so the code is returned as received.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
