/*
 * Requests order.getRecommendLineList for a warehouse id and an order id, both longs sent as
 * decimal strings, and reads the reply as the same line-info array type Order_GetLineList uses.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_LineInfo_ArrayResp;

import org.json.JSONObject;

public class Order_GetRecommendLineList extends BaseRequest<Api_ORDER_LineInfo_ArrayResp> {

	public Order_GetRecommendLineList(long wareHouserId, long orderId) {
		super("order.getRecommendLineList", 8192);
		try {
			// The key is sent as wareHouserId exactly as spelled here; ids 12 and 3456 become "12"
			// and "3456".
			params.put("wareHouserId", String.valueOf(wareHouserId));
			params.put("orderId", String.valueOf(orderId));
		} catch (Exception e) {
			// Params failures surface as ApiException with code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_ORDER_LineInfo_ArrayResp getResult(JSONObject json) {
		Api_ORDER_LineInfo_ArrayResp result = null;
		try {
			result = Api_ORDER_LineInfo_ArrayResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_LineInfo_ArrayResp deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// response.code is returned as received.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
