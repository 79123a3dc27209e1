/*
 * Requests one item's summary through b2cmall.getItemSummary, needing no login. The item id goes
 * into params as a decimal string, and the JSON reply is deserialized into an
 * Api_B2CMALL_ItemSummary.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.SecurityType;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_ItemSummary;

import org.json.JSONObject;

/**
 * 获取商品摘要信息.
 * <p>返回：{@link com.alrarix.m.app.client.api.resp.Api_B2CMALL_ItemSummary}.
 */
public class B2cmall_GetItemSummary extends BaseRequest<Api_B2CMALL_ItemSummary> {

	public B2cmall_GetItemSummary(long itemId) {
		super("b2cmall.getItemSummary", SecurityType.None);
		try {
			params.put("itemId", String.valueOf(itemId));
		} catch (Exception e) {
			// Filling params can only fail here, and any failure is rethrown as ApiException with
			// code 1020.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * The switch holds only a default branch, so response.code is returned as is.
	 */
	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_B2CMALL_ItemSummary getResult(JSONObject plain) {
		Api_B2CMALL_ItemSummary r = null;
		try {
			r = Api_B2CMALL_ItemSummary.deserialize(plain);
		} catch (Exception e) {
			logger.error(e, "Api_B2CMALL_ItemSummary deserialize failed.");
			// Deserialize errors are logged and swallowed, and null is returned.
			r = null;
		}
		return r;
	}

}
