package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderQuery;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderSearchResult;

import org.json.JSONObject;

public class Order_GetOrderList extends BaseRequest<Api_ORDER_OrderSearchResult> {

	/**
	 * The query object is serialized to JSON text and sent as one string parameter. A null query
	 * fails here and surfaces as ApiException.
	 */
	public Order_GetOrderList(Api_ORDER_OrderQuery query) {
		super("order.getOrderList", 8192);
		try {
			params.put("query", query.serialize().toString());
		} catch (Exception e) {
			// Serialize failures are reported with code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_ORDER_OrderSearchResult getResult(JSONObject json) {
		Api_ORDER_OrderSearchResult result = null;
		try {
			result = Api_ORDER_OrderSearchResult.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_OrderSearchResult deserialize failed.");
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
