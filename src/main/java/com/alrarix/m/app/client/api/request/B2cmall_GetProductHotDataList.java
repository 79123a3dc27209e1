/*
 * Requests hot data for many items at once through b2cmall.getProductHotDataList, needing no
 * login. The constructor packs all ids into one JSON array string under itemIds. getResult
 * deserializes the reply into an Api_B2CMALL_ProductHotData_ArrayResp, logging a parse failure and
 * returning null.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.SecurityType;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_ProductHotData_ArrayResp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量获取商品热点数据.
 * <p>返回：{@link com.alrarix.m.app.client.api.resp.Api_B2CMALL_ProductHotData_ArrayResp}.
 */
public class B2cmall_GetProductHotDataList extends BaseRequest<Api_B2CMALL_ProductHotData_ArrayResp> {

	public B2cmall_GetProductHotDataList(long[] itemIds) {
		super("b2cmall.getProductHotDataList", SecurityType.None);
		try {
			JSONArray itemIdsArray = new JSONArray();
			// A null array is treated as empty, so "[]" is sent instead of failing.
			if (itemIds != null) {
				for (long item : itemIds) {
					itemIdsArray.put(item);
				}
			}
			// The ids travel as a single string parameter, for example {3, 7} becomes "[3,7]";
			// duplicates are kept as given.
			params.put("itemIds", itemIdsArray.toString());
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Only a default branch exists, so response.code is returned unchanged.
	 */
	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_B2CMALL_ProductHotData_ArrayResp getResult(JSONObject plain) {
		Api_B2CMALL_ProductHotData_ArrayResp r = null;
		try {
			r = Api_B2CMALL_ProductHotData_ArrayResp.deserialize(plain);
		} catch (Exception e) {
			logger.error(e, "Api_B2CMALL_ProductHotData_ArrayResp deserialize failed.");
			r = null;
		}
		return r;
	}

}
