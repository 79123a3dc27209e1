/*
 * Asks the "order.liulianSellerGetOrderDetail" call for one order by id and reads the reply as an
 * Api_ORDER_LiuLianSellerOrderDetail; a failure while storing the id is rethrown as an
 * ApiException with SERIALIZE_ERROR and code 1020.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_LiuLianSellerOrderDetail;

import org.json.JSONObject;

public 	class Order_LiulianSellerGetOrderDetail extends BaseRequest<Api_ORDER_LiuLianSellerOrderDetail>{

	public Order_LiulianSellerGetOrderDetail(String orderId) {
		super("order.liulianSellerGetOrderDetail", 8192);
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
	protected Api_ORDER_LiuLianSellerOrderDetail getResult(JSONObject data) {
		// Returns null instead of throwing when the reply cannot be deserialized, after logging
		// the cause, so callers must check for null.
		Api_ORDER_LiuLianSellerOrderDetail resp = null;
		try {
			resp = Api_ORDER_LiuLianSellerOrderDetail.deserialize(data);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_LiuLianSellerOrderDetail deserialize failed.");
		}
		return resp;
	}


}
