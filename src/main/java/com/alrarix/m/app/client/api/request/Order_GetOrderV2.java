/*
 * Fetches order details through order.getOrderV2 with the order id string; the reply is read as an
 * order-detail entity, a different type from the order entity that Order_GetOrder returns for
 * order.getOrder.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderDetail;

import org.json.JSONObject;

public class Order_GetOrderV2 extends BaseRequest<Api_ORDER_OrderDetail> {

	public Order_GetOrderV2(String orderId) {
		super("order.getOrderV2", 8192);
		try {
			params.put("orderId", orderId);
		} catch (Exception e) {
			// A failure while filling params is rethrown as ApiException with code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_ORDER_OrderDetail getResult(JSONObject json) {
		// A deserialize exception is logged and null is returned.
		Api_ORDER_OrderDetail result = null;
		try {
			result = Api_ORDER_OrderDetail.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_OrderDetail deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// Codes pass through unchanged.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
