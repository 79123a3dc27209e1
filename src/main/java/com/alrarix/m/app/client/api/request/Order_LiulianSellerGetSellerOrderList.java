/*
 * Sends a seller order query to "order.liulianSellerGetSellerOrderList" and reads the reply as an
 * Api_ORDER_OrderSellerSearchResult. The query object is passed in whole as its serialized JSON
 * text under one key.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderSellerSearchResult;
import com.alrarix.m.app.client.api.resp.Api_ORDER_SellerOrderQuery;

import org.json.JSONObject;

public 	class Order_LiulianSellerGetSellerOrderList extends BaseRequest<Api_ORDER_OrderSellerSearchResult>{

	public Order_LiulianSellerGetSellerOrderList(Api_ORDER_SellerOrderQuery sellerOrderQuery) {
		super("order.liulianSellerGetSellerOrderList", 8192);
		try {
			// A null query throws at serialize() and is rethrown as the SERIALIZE_ERROR
			// ApiException, so the constructor cannot finish without one.
			params.put("sellerOrderQuery", sellerOrderQuery.serialize().toString());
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
	protected Api_ORDER_OrderSellerSearchResult getResult(JSONObject data) {
		Api_ORDER_OrderSellerSearchResult resp = null;
		try {
			resp = Api_ORDER_OrderSellerSearchResult.deserialize(data);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_OrderSellerSearchResult deserialize failed.");
		}
		return resp;
	}


}
