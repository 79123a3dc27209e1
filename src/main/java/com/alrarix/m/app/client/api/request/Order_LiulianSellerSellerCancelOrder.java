/*
 * Asks "order.liulianSellerSellerCancelOrder" to cancel one order with a reason and reads the
 * reply as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public 	class Order_LiulianSellerSellerCancelOrder extends BaseRequest<Api_BoolResp>{

	public Order_LiulianSellerSellerCancelOrder(String orderId, String reason) {
		super("order.liulianSellerSellerCancelOrder", 8192);
		try {
			// Both the id and the reason sit in one try block, so a failure on either throws the
			// same SERIALIZE_ERROR ApiException with code 1020 and the constructor does not
			// complete.
			params.put("orderId", orderId);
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
