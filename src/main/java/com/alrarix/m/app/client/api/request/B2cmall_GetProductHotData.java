/*
 * Requests the hot data of one item through b2cmall.getProductHotData, needing no login. The item
 * id is sent as a decimal string, and the JSON reply is deserialized into an
 * Api_B2CMALL_ProductHotData. A parse failure is logged and returns null.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.SecurityType;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_ProductHotData;

import org.json.JSONObject;

/**
 * 获取商品热点数据.
 * <p>返回：{@link com.alrarix.m.app.client.api.resp.Api_B2CMALL_ProductHotData}.
 */
public class B2cmall_GetProductHotData extends BaseRequest<Api_B2CMALL_ProductHotData> {

	public B2cmall_GetProductHotData(long itemId) {
		super("b2cmall.getProductHotData", SecurityType.None);
		try {
			// For example an itemId of 42 is stored as "42"; a failure here is thrown as
			// ApiException with code 1020.
			params.put("itemId", String.valueOf(itemId));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * No code is mapped, so the server code is returned unchanged.
	 */
	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_B2CMALL_ProductHotData getResult(JSONObject plain) {
		Api_B2CMALL_ProductHotData r = null;
		try {
			r = Api_B2CMALL_ProductHotData.deserialize(plain);
		} catch (Exception e) {
			logger.error(e, "Api_B2CMALL_ProductHotData deserialize failed.");
			r = null;
		}
		return r;
	}

}
