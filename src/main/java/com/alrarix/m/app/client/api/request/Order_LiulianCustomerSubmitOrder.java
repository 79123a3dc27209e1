/*
 * Builds the "order.liulianCustomerSubmitOrder" call from an address, sale items and a system
 * type, with an optional user message and system info set afterwards. Each value is stored in the
 * inherited params as a string, and the reply is read as an Api_StringResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_ORDER_RecAddressInfo;
import com.alrarix.m.app.client.api.resp.Api_ORDER_SaleItem;
import com.alrarix.m.app.client.api.resp.Api_StringResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public 	class Order_LiulianCustomerSubmitOrder extends BaseRequest<Api_StringResp>{

	public Order_LiulianCustomerSubmitOrder(Api_ORDER_RecAddressInfo addressId, List<Api_ORDER_SaleItem> items, String sysType) {
		super("order.liulianCustomerSubmitOrder", 8192);
		try {
			// The whole address is serialized and stored as JSON text under the key "addressId"; a
			// null address throws here and becomes the ApiException below.
			params.put("addressId", addressId.serialize().toString());
			JSONArray _itemsJson = new JSONArray();
			// A null list is sent as "[]" and null entries are dropped, so [a, null, b] becomes a
			// two-element array.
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
	protected Api_StringResp getResult(JSONObject data) {
		Api_StringResp resp = null;
		try {
			resp = Api_StringResp.deserialize(data);
		} catch (Exception e) {
			logger.error(e, "Api_StringResp deserialize failed.");
		}
		return resp;
	}


}
