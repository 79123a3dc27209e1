/*
 * Builds the "order.submitOrderForAllSys" call from an address, sale items and a system type, and
 * reads the reply as an Api_StringResp. Optional user message, coupon codes, system info and
 * submit key are added by setters after construction. Every value goes into the inherited params
 * as a string, with objects and lists turned into JSON text, and every failure while doing so is
 * rethrown as an ApiException with SERIALIZE_ERROR and 1020.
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

public 	class Order_SubmitOrderForAllSys extends BaseRequest<Api_StringResp>{

	public Order_SubmitOrderForAllSys(Api_ORDER_RecAddressInfo address, List<Api_ORDER_SaleItem> items, String sysType) {
		super("order.submitOrderForAllSys", 8192);
		try {
			// The address is serialized whole under "address"; a null address throws and becomes
			// the ApiException.
			params.put("address", address.serialize().toString());
			JSONArray _itemsJson = new JSONArray();
			// A null list gives "[]"; null items are skipped.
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

	public void setCouponCodes(List<String> couponCodes) {
		try {
			// Codes are packed into one JSON array text in list order, so ["C1","C2"] is sent as
			// that array and a null list as "[]".
			JSONArray _couponCodesJson = new JSONArray();
			if (couponCodes != null) {
				for(String _value: couponCodes) {
					_couponCodesJson.put(_value);
				}
			}
			params.put("couponCodes", _couponCodesJson.toString());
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

	public void setSubmitKey(String submitKey) {
		try {
			params.put("submitKey", submitKey);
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
