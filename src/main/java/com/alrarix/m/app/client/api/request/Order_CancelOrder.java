/*
 * Sends order.cancelOrder with the order id as its only parameter; the reply is read as a boolean
 * response, with deserialize failures logged and turned into a null result.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Order_CancelOrder extends BaseRequest<Api_BoolResp> {

	public Order_CancelOrder(String orderId) {
		super("order.cancelOrder", 8192);
		try {
			params.put("orderId", orderId);
		} catch (Exception e) {
			// Any failure while filling params becomes a ApiException with code 1020, so
			// construction either succeeds or throws.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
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
		// handleError maps nothing: every response.code, success or not, comes back unchanged.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
