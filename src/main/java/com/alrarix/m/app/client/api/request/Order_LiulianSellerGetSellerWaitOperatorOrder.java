/*
 * Builds the "order.liulianSellerGetSellerWaitOperatorOrder" call, whose only parameter is the
 * system type, and reads the reply as an Api_ORDER_OrderSellerWaitOperaterResult.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderSellerWaitOperaterResult;

import org.json.JSONObject;

public 	class Order_LiulianSellerGetSellerWaitOperatorOrder extends BaseRequest<Api_ORDER_OrderSellerWaitOperaterResult>{

	public Order_LiulianSellerGetSellerWaitOperatorOrder(String sysType) {
		super("order.liulianSellerGetSellerWaitOperatorOrder", 8192);
		try {
			params.put("sysType", sysType);
		}catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}	
	}


	/**
	 * 错误处理方法
	 */
	public int handleError() {
		// Only a default branch exists, so every code is returned unchanged and no code gets
		// special handling here.
		switch(response.code){
		default://未知错误
			break;
		}

		return response.code;
	}

	@Override
	protected Api_ORDER_OrderSellerWaitOperaterResult getResult(JSONObject data) {
		Api_ORDER_OrderSellerWaitOperaterResult resp = null;
		// Stays null if deserialize throws; the error is only logged.
		try {
			resp = Api_ORDER_OrderSellerWaitOperaterResult.deserialize(data);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_OrderSellerWaitOperaterResult deserialize failed.");
		}
		return resp;
	}


}
