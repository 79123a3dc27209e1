/*
 * Requests order.liulianCustomerGetCustomOrderList with a system type, a customer order status and
 * paging values, and deserializes the reply into a customer order search result.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_LiulianCustomerOrderSearchResult;

import org.json.JSONObject;

public class Order_LiulianCustomerGetCustomOrderList extends BaseRequest<Api_ORDER_LiulianCustomerOrderSearchResult> {

	public Order_LiulianCustomerGetCustomOrderList(String sysType, String customerOrderStatus, int pageNum, int pageSize) {
		super("order.liulianCustomerGetCustomOrderList", 8192);
		try {
			// sysType and customerOrderStatus go out as the given strings, while a page number of
			// 1 and a page size of 20 are sent as "1" and "20"; a failure on any put aborts
			// construction.
			params.put("sysType", sysType);
			params.put("customerOrderStatus", customerOrderStatus);
			params.put("pageNum", String.valueOf(pageNum));
			params.put("pageSize", String.valueOf(pageSize));
		} catch (Exception e) {
			// Any params failure becomes ApiException with code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	@Override
	protected Api_ORDER_LiulianCustomerOrderSearchResult getResult(JSONObject json) {
		// Stays null when deserialize throws, after the error is logged.
		Api_ORDER_LiulianCustomerOrderSearchResult result = null;
		try {
			result = Api_ORDER_LiulianCustomerOrderSearchResult.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_LiulianCustomerOrderSearchResult deserialize failed.");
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
