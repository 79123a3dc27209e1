/*
 * Builds the "order.requestPay" call from an order id and an integer amount, with an optional
 * payment type set afterwards, and reads the reply as an Api_ORDER_PaymentResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_PaymentResp;

import org.json.JSONObject;

public 	class Order_RequestPay extends BaseRequest<Api_ORDER_PaymentResp>{

	public Order_RequestPay(String orderId, int amount) {
		super("order.requestPay", 8192);
		try {
			params.put("orderId", orderId);
			// The amount is sent as decimal text, so 500 becomes "500"; a negative int is sent as
			// is, with no range check here.
			params.put("amount", String.valueOf(amount));
		}catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}	
	}

	public void setPayType(String payType) {
		try {
			// Stored under "payType" in the same params as the id and amount.
			params.put("payType", payType);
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
	protected Api_ORDER_PaymentResp getResult(JSONObject data) {
		Api_ORDER_PaymentResp resp = null;
		try {
			resp = Api_ORDER_PaymentResp.deserialize(data);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_PaymentResp deserialize failed.");
		}
		return resp;
	}


}
