/*
 * Builds the "order.liulianSellerUpdateOrderPrice" call from an order id and a whole-number price,
 * with an optional reason added through setReason, and reads the reply as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public 	class Order_LiulianSellerUpdateOrderPrice extends BaseRequest<Api_BoolResp>{

	public Order_LiulianSellerUpdateOrderPrice(String orderId, int price) {
		super("order.liulianSellerUpdateOrderPrice", 8192);
		try {
			params.put("orderId", orderId);
			// The int is sent as its decimal text, so a price of 1999 becomes "1999"; no unit or
			// range is checked here.
			params.put("price", String.valueOf(price));
		}catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}	
	}

	/**
	 * Optional; stored under "reason" in the same params as the constructor's values.
	 */
	public void setReason(String reason) {
		try {
			params.put("reason", reason);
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
	protected Api_BoolResp getResult(JSONObject data) {
		Api_BoolResp resp = null;
		try {
			resp = Api_BoolResp.deserialize(data);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return resp;
	}


}
