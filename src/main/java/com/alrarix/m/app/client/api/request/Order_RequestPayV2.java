/*
 * Builds the "order.requestPayV2" call from an order id and a payment type given as a string, with
 * optional extra info, and reads the reply as an Api_ORDER_PaymentResp, the same result type as
 * Order_RequestPay.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_PaymentResp;

import org.json.JSONObject;

public 	class Order_RequestPayV2 extends BaseRequest<Api_ORDER_PaymentResp>{

	public Order_RequestPayV2(String orderId, String payType) {
		super("order.requestPayV2", 8192);
		try {
			// Unlike Order_RequestPay no amount is sent, and payType is a constructor argument
			// here rather than set later.
			params.put("orderId", orderId);
			params.put("payType", payType);
		}catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}	
	}

	public void setExtInfo(String extInfo) {
		// Optional extra text, stored as given under "extInfo".
		try {
			params.put("extInfo", extInfo);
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
