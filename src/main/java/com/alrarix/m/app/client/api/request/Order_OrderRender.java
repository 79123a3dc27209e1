/*
 * Builds the "order.orderRender" call from a list of sale items and a system type, and reads the
 * reply as an Api_ORDER_OrderRenderItem. An address, user message and system info are optional and
 * go into the same params through setters after construction. Each setter wraps its own failure as
 * an ApiException with SERIALIZE_ERROR and 1020, like the constructor.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_OrderRenderItem;
import com.alrarix.m.app.client.api.resp.Api_ORDER_RecAddressInfo;
import com.alrarix.m.app.client.api.resp.Api_ORDER_SaleItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public 	class Order_OrderRender extends BaseRequest<Api_ORDER_OrderRenderItem>{

	public Order_OrderRender(List<Api_ORDER_SaleItem> items, String sysType) {
		super("order.orderRender", 8192);
		try {
			JSONArray _itemsJson = new JSONArray();
			// A null items list gives "[]", and null entries are skipped before each remaining
			// item is serialized.
			if (items != null) {
				for(Api_ORDER_SaleItem _value: items) {
					if (_value != null) {
						_itemsJson.put(_value.serialize());
					}
				}
			}
			params.put("items", _itemsJson.toString());
			params.put("sysType", sysType);
		}catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}	
	}

	public void setAddress(Api_ORDER_RecAddressInfo address) {
		try {
			// Unlike the plain string setters, this one serializes the address object to JSON
			// text; passing null throws and surfaces as the ApiException.
			params.put("address", address.serialize().toString());
		}catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}	
	}

	public void setUserMsg(String userMsg) {
		try {
			params.put("userMsg", userMsg);
		}catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}	
	}

	public void setSysInfo(String sysInfo) {
		try {
			params.put("sysInfo", sysInfo);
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
	protected Api_ORDER_OrderRenderItem getResult(JSONObject data) {
		Api_ORDER_OrderRenderItem resp = null;
		try {
			resp = Api_ORDER_OrderRenderItem.deserialize(data);
		} catch (Exception e) {
			logger.error(e, "Api_ORDER_OrderRenderItem deserialize failed.");
		}
		return resp;
	}


}
