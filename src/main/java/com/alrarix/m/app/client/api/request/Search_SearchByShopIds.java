/*
 * Builds a "search.searchByShopIds" call from an array of shop ids and reads the reply as
 * Api_SEARCH_ShopSearchResponse. The ids are packed into one JSON array string, and getResult
 * parses the reply, returning null on failure.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_SEARCH_ShopSearchResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按照店铺ID搜素商铺
 * 
 */
public class Search_SearchByShopIds extends BaseRequest<Api_SEARCH_ShopSearchResponse> {
	/**
	 * @param shopIds 店铺ID列表
	 */
	public Search_SearchByShopIds(long[] shopIds) {
		super("search.searchByShopIds", 0);
		try {
			JSONArray _arr_shopIds = new JSONArray();
			// A null array is not an error: the loop is skipped and "[]" is sent.
			if (null != shopIds) {
				for (long item : shopIds) {
					_arr_shopIds.put(item);
				}
			}
			// The array is stored as its JSON text, so {3, 7} becomes "[3,7]"; order and
			// duplicates are kept.
			this.params.put("shopIds", _arr_shopIds.toString());
		} catch (Exception e) { 
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		}
		return response.code;
	}

	@Override
	protected Api_SEARCH_ShopSearchResponse getResult(JSONObject jsonString) {
		// The exception is logged and null is returned.
		Api_SEARCH_ShopSearchResponse r = null;
		try {
			r = Api_SEARCH_ShopSearchResponse.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_SEARCH_ShopSearchResponse deserialize failed.");
		}
		return r;
	}
}
