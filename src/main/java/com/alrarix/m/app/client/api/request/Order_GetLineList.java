/*
 * Calls order.getLineList with no parameters and deserializes the reply into an array response of
 * line-info entries.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_ORDER_LineInfo_ArrayResp;

import org.json.JSONObject;

public class Order_GetLineList extends BaseRequest<Api_ORDER_LineInfo_ArrayResp> {

	public Order_GetLineList() {
		super("order.getLineList", 8192);
	}

	@Override
	protected Api_ORDER_LineInfo_ArrayResp getResult(JSONObject json) {
		// If deserialize throws, the error is logged and null is returned.
		Api_ORDER_LineInfo_ArrayResp result = null;
		try {
			result = Api_ORDER_LineInfo_ArrayResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_LineInfo_ArrayResp deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// The code is returned without any mapping.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
