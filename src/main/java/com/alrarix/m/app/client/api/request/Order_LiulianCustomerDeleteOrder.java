/*
 * Sends order.liulianCustomerDeleteOrder with an order id required by the constructor and an
 * optional reason added afterwards through setReason; the reply is read as a boolean response.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Order_LiulianCustomerDeleteOrder extends BaseRequest<Api_BoolResp> {

	public Order_LiulianCustomerDeleteOrder(String orderId) {
		super("order.liulianCustomerDeleteOrder", 8192);
		try {
			// A failed put here is rethrown as ApiException with code 1020, so the constructor
			// never hands back a request without its order id.
			params.put("orderId", orderId);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public void setReason(String reason) {
		try {
			params.put("reason", reason);
		} catch (Exception e) {
			// Wrapped as ApiException with code 1020.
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
		// response.code is returned unmapped.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
