/*
 * Requests order.getRoutesByOrderId for a numeric order id and deserializes the reply into an
 * array response of logistics route entities.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderLogisticsRouteEntity_ArrayResp;

import org.json.JSONObject;

public class Order_GetRoutesByOrderId extends BaseRequest<Api_ORDER_OrderLogisticsRouteEntity_ArrayResp> {

	public Order_GetRoutesByOrderId(long orderId) {
		super("order.getRoutesByOrderId", 8192);
		try {
			// Unlike the order requests that take a string id, the id here is a long converted to
			// text, so 42 is sent as "42" and a negative value keeps its sign.
			params.put("orderId", String.valueOf(orderId));
		} catch (Exception e) {
			// Rethrown as ApiException with code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_ORDER_OrderLogisticsRouteEntity_ArrayResp getResult(JSONObject json) {
		// Stays null if deserialize throws; the failure is only logged.
		Api_ORDER_OrderLogisticsRouteEntity_ArrayResp result = null;
		try {
			result = Api_ORDER_OrderLogisticsRouteEntity_ArrayResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_OrderLogisticsRouteEntity_ArrayResp deserialize failed.");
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
