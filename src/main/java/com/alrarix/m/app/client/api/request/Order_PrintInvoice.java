/*
 * Sends a list of order ids to "order.printInvoice" and reads the reply as an Api_StringArrayResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_StringArrayResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public 	class Order_PrintInvoice extends BaseRequest<Api_StringArrayResp>{

	public Order_PrintInvoice(List<String> orderIds) {
		super("order.printInvoice", 8192);
		try {
			// The ids are packed into one JSON array text in list order, so ["A1","B2"] is sent as
			// that array; a null list is sent as "[]".
			JSONArray _orderIdsJson = new JSONArray();
			if (orderIds != null) {
				for(String _value: orderIds) {
					_orderIdsJson.put(_value);
				}
			}
			params.put("orderIds", _orderIdsJson.toString());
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
	protected Api_StringArrayResp getResult(JSONObject data) {
		Api_StringArrayResp resp = null;
		// A failed deserialize is logged and null is returned.
		try {
			resp = Api_StringArrayResp.deserialize(data);
		} catch (Exception e) {
			logger.error(e, "Api_StringArrayResp deserialize failed.");
		}
		return resp;
	}


}
