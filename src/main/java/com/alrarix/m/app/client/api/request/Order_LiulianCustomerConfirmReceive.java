/*
 * Sends order.liulianCustomerConfirmReceive keyed by a sub-order id and reads the reply as a
 * boolean response, matching Order_ConfirmReceive in shape but under another method name.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Order_LiulianCustomerConfirmReceive extends BaseRequest<Api_BoolResp> {

	public Order_LiulianCustomerConfirmReceive(String subOrderId) {
		super("order.liulianCustomerConfirmReceive", 8192);
		try {
			params.put("subOrderId", subOrderId);
		} catch (Exception e) {
			// Params failures are rethrown as ApiException with code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject json) {
		// Deserialize failures are logged and give a null result.
		Api_BoolResp result = null;
		try {
			result = Api_BoolResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// handleError maps no codes and returns response.code unchanged.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
