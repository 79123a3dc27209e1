package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_LiulianCustomerOrder;

import org.json.JSONObject;

public 	class Order_LiulianCustomerGetOrder extends BaseRequest<Api_ORDER_LiulianCustomerOrder>{

	/**
	 * Sends the order id for "order.liulianCustomerGetOrder". Any failure while storing it is
	 * rethrown as a ApiException with SERIALIZE_ERROR and code 1020.
	 */
	public Order_LiulianCustomerGetOrder(String orderId) {
		super("order.liulianCustomerGetOrder", 8192);
		try {
			params.put("orderId", orderId);
		}catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}	
	}


	/**
	 * 错误处理方法
	 */
	public int handleError() {
		switch(response.code){
		default://未知错误
			break;
		}

		return response.code;
	}

	@Override
	protected Api_ORDER_LiulianCustomerOrder getResult(JSONObject data) {
		// If deserializing fails, the error is logged and null is returned, so callers must handle
		// a null result.
		Api_ORDER_LiulianCustomerOrder resp = null;
		try {
			resp = Api_ORDER_LiulianCustomerOrder.deserialize(data);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_LiulianCustomerOrder deserialize failed.");
		}
		return resp;
	}


}
