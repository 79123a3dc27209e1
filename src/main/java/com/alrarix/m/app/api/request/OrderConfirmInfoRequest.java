/*
 * Prepares the order.getOrderConfirmInfo call for one order id and parses the reply into an Order,
 * or null when deserialize throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.Order;

public class OrderConfirmInfoRequest extends ApiResult {
	public OrderConfirmInfoRequest(String orderId) {
		super("order.getOrderConfirmInfo", 8192);

        try {
            // The order id is passed as given, without conversion.
            this.params.put("orderId", orderId);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected Order parseResult(JSONObject object) {
		Order result = null;
		try {
			result = Order.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_ORDER_OrderConfirmInfo deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		// The Order comes back typed as Object, so callers cast it to use it.
		return parseResult(object);
	}

}
