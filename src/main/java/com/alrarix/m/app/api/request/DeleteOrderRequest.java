/*
 * Prepares the order.deleteOrder call with an orderId parameter and reads the reply as a
 * BooleanValue, yielding null when deserialize throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

public class DeleteOrderRequest extends ApiResult {
	public DeleteOrderRequest(String orderId) {
		super("order.deleteOrder", 8192);

        try {
            // The order id is taken as a string and stored as is.
            this.params.put("orderId", orderId);
        } catch (Exception e) {
            // Any failure becomes an ApiException with SERIALIZE_ERROR and 1020, so construction
            // fails rather than leaving params incomplete.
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
