/*
 * Sends sale items and a system value to "order.queryOrderCoupon" and reads the reply as an
 * Api_ORDER_CouponAvaliableItem.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_CouponAvaliableItem;
import com.alrarix.m.app.client.api.resp.Api_ORDER_SaleItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public 	class Order_QueryOrderCoupon extends BaseRequest<Api_ORDER_CouponAvaliableItem>{

	public Order_QueryOrderCoupon(List<Api_ORDER_SaleItem> items, String system) {
		super("order.queryOrderCoupon", 8192);
		try {
			JSONArray _itemsJson = new JSONArray();
			// A null list is sent as "[]"; null entries are skipped and every other item is added
			// as its serialized JSON, so [x, null] becomes a one-element array.
			if (items != null) {
				for(Api_ORDER_SaleItem _value: items) {
					if (_value != null) {
						_itemsJson.put(_value.serialize());
					}
				}
			}
			params.put("items", _itemsJson.toString());
			// The key here is "system", not the "sysType" key the other order calls in this
			// package use.
			params.put("system", system);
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
	protected Api_ORDER_CouponAvaliableItem getResult(JSONObject data) {
		Api_ORDER_CouponAvaliableItem resp = null;
		try {
			resp = Api_ORDER_CouponAvaliableItem.deserialize(data);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_CouponAvaliableItem deserialize failed.");
		}
		return resp;
	}


}
