/*
 * Sends order.liulianCustomerCancelOrder with an order id and a reason, both strings, and reads
 * the reply as a boolean response.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Order_LiulianCustomerCancelOrder extends BaseRequest<Api_BoolResp> {

	public Order_LiulianCustomerCancelOrder(String orderId, String reason) {
		super("order.liulianCustomerCancelOrder", 8192);
		try {
			// Both values go into params inside the same try, so a failure on either aborts
			// construction.
			params.put("orderId", orderId);
			params.put("reason", reason);
		} catch (Exception e) {
			// Params failures are rethrown as ApiException with code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject json) {
		// Null is returned after logging when deserialize throws.
		Api_BoolResp result = null;
		try {
			result = Api_BoolResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// Codes pass through unmapped.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
