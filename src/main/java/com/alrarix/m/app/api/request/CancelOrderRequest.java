/*
 * Prepares the order.cancelOrder call with the order id given as text and parses the reply into a
 * BooleanValue; parseData simply forwards to parseResult, which logs and returns null if
 * deserialize throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

public class CancelOrderRequest extends ApiResult {
	public CancelOrderRequest(String orderId) {
		super("order.cancelOrder", 8192);

        try {
            // The id is already a string, so it is stored without conversion.
            this.params.put("orderId", orderId);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected BooleanValue parseResult(JSONObject object) {
		BooleanValue result = null;
		try {
			result = BooleanValue.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_BoolResp deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
