/*
 * Requests one item's details through b2cmall.getItemInfo, needing no login. The JSON reply is
 * deserialized into an Api_B2CMALL_ItemInfo, and a parse failure is logged and gives null.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.SecurityType;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_ItemInfo;

import org.json.JSONObject;

/**
 * 获取商品详情.
 * <p>返回：{@link com.alrarix.m.app.client.api.resp.Api_B2CMALL_ItemInfo}.
 */
public class B2cmall_GetItemInfo extends BaseRequest<Api_B2CMALL_ItemInfo> {

	/**
	 * itemId is sent as its decimal string, so 1024 becomes "1024"; a failure while filling params
	 * throws ApiException with code 1020.
	 */
	public B2cmall_GetItemInfo(long itemId) {
		super("b2cmall.getItemInfo", SecurityType.None);
		try {
			params.put("itemId", String.valueOf(itemId));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Every code reaches the default branch and is returned unchanged.
	 */
	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_B2CMALL_ItemInfo getResult(JSONObject plain) {
		Api_B2CMALL_ItemInfo r = null;
		try {
			r = Api_B2CMALL_ItemInfo.deserialize(plain);
		} catch (Exception e) {
			logger.error(e, "Api_B2CMALL_ItemInfo deserialize failed.");
			// Callers get null here rather than an exception, so they must check the result.
			r = null;
		}
		return r;
	}

}
