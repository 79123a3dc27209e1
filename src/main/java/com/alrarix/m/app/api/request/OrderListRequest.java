/*
 * Prepares the order.getOrderList call by serializing an OrderQuery to JSON text and parses the
 * reply into an OrderSummary, returning null if deserialize throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.OrderQuery;
import com.alrarix.m.app.model.OrderSummary;

public class OrderListRequest extends ApiResult {
	public OrderListRequest(OrderQuery query) {
		super("order.getOrderList", 8192);

        try {
            // A null query throws NullPointerException here, which the catch rethrows as an
            // ApiException with SERIALIZE_ERROR and 1020; a failing serialize ends the same way.
            this.params.put("query", query.serialize().toString());
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected OrderSummary parseResult(JSONObject object) {
		OrderSummary result = null;
		try {
			result = OrderSummary.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_ORDER_OrderSearchResult deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
