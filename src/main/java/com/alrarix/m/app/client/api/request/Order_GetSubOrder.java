/*
 * Fetches one sub-order through order.getSubOrder with the sub-order id string and deserializes
 * the reply into a sub-order entity.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_SubOrder;

import org.json.JSONObject;

public class Order_GetSubOrder extends BaseRequest<Api_ORDER_SubOrder> {

	public Order_GetSubOrder(String subOrderId) {
		super("order.getSubOrder", 8192);
		try {
			params.put("subOrderId", subOrderId);
		} catch (Exception e) {
			// Params failures become ApiException with code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_ORDER_SubOrder getResult(JSONObject json) {
		// Deserialize exceptions are logged and yield a null result instead of propagating.
		Api_ORDER_SubOrder result = null;
		try {
			result = Api_ORDER_SubOrder.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_SubOrder deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// No code is mapped; handleError returns response.code as is.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
