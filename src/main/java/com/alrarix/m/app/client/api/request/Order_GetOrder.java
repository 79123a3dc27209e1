/*
 * Fetches one order through order.getOrder, passing the order id string, and deserializes the
 * reply into an order entity.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_Order;

import org.json.JSONObject;

public class Order_GetOrder extends BaseRequest<Api_ORDER_Order> {

	public Order_GetOrder(String orderId) {
		super("order.getOrder", 8192);
		try {
			params.put("orderId", orderId);
		} catch (Exception e) {
			// A failure while filling params is rethrown as ApiException with code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_ORDER_Order getResult(JSONObject json) {
		// Deserialize failures are swallowed after logging, so the returned order may be null.
		Api_ORDER_Order result = null;
		try {
			result = Api_ORDER_Order.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_Order deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// No case is handled; response.code is returned as is.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
