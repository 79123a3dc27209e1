/*
 * Builds the "payment.appRequestPay" call from a service type, order id, integer amount and order
 * name, with optional reserved and ext_params strings, and reads the reply as an Api_StringResp.
 * Every value is stored in the inherited params as a string.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_StringResp;

import org.json.JSONObject;

public 	class Payment_AppRequestPay extends BaseRequest<Api_StringResp>{

	public Payment_AppRequestPay(String serviceType, String orderId, int amount, String orderName) {
		super("payment.appRequestPay", 8192);
		try {
			params.put("serviceType", serviceType);
			params.put("orderId", orderId);
			// The int amount is sent as decimal text, so 1200 becomes "1200".
			params.put("amount", String.valueOf(amount));
			params.put("orderName", orderName);
		}catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}	
	}

	public void setReserved(String reserved) {
		try {
			params.put("reserved", reserved);
		}catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}	
	}

	/**
	 * The key is "ext_params" with the underscore, matching the setter's name rather than the
	 * camel case used for the other keys.
	 */
	public void setExt_params(String ext_params) {
		try {
			params.put("ext_params", ext_params);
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
