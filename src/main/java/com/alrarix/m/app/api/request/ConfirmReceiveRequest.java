/*
 * Prepares the order.confirmReceive call for one sub-order id and parses the reply into a
 * BooleanValue.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

public class ConfirmReceiveRequest extends ApiResult {
	public ConfirmReceiveRequest(String subOrderId) {
		super("order.confirmReceive", 8192);

        try {
            // The key here is subOrderId, not orderId as in the cancel, delete and confirm-info
            // order requests.
            this.params.put("subOrderId", subOrderId);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }

	}

	protected BooleanValue parseResult(JSONObject object) {
		BooleanValue result = null;
		try {
			// If deserialize throws, the error is logged and result stays null, which parseData
			// passes on to the caller.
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
