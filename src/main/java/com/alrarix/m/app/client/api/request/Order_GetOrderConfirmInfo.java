/*
 * Requests order.getOrderConfirmInfo for one order id and deserializes the reply into an order
 * confirm-info entity.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderConfirmInfo;

import org.json.JSONObject;

public class Order_GetOrderConfirmInfo extends BaseRequest<Api_ORDER_OrderConfirmInfo> {

	public Order_GetOrderConfirmInfo(String orderId) {
		super("order.getOrderConfirmInfo", 8192);
		try {
			params.put("orderId", orderId);
		} catch (Exception e) {
			// Any params failure becomes ApiException with code 1020 during construction.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_ORDER_OrderConfirmInfo getResult(JSONObject json) {
		// If deserialize throws, the failure is logged and null comes back instead of an
		// exception.
		Api_ORDER_OrderConfirmInfo result = null;
		try {
			result = Api_ORDER_OrderConfirmInfo.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_OrderConfirmInfo deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// handleError maps no codes and returns response.code unchanged, leaving any
		// interpretation to the caller.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
