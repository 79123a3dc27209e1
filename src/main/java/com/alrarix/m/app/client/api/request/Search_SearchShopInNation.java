/*
 * Builds a "search.searchShopInNation" call from a nation id and a category id and reads the reply
 * as Api_SEARCH_ShopSearchResponse, the same type Search_SearchByShopIds returns. getResult gives
 * null if the reply cannot be parsed.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_SEARCH_ShopSearchResponse;

import org.json.JSONObject;

/**
 * 按照国家ID和分类名称搜索商铺
 * 
 */
public class Search_SearchShopInNation extends BaseRequest<Api_SEARCH_ShopSearchResponse> {
	/**
	 * @param categoryId 类目标示
	 */
	public Search_SearchShopInNation(long nationId, long categoryId) {
		super("search.searchShopInNation", 0);
		try {
			// Both ids are sent as decimal text, so nationId 86 becomes "86"; nothing checks their
			// range.
			this.params.put("nationId", String.valueOf(nationId));
			this.params.put("categoryId", String.valueOf(categoryId));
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
		// Parse errors are logged, and r stays null.
		Api_SEARCH_ShopSearchResponse r = null;
		try {
			r = Api_SEARCH_ShopSearchResponse.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_SEARCH_ShopSearchResponse deserialize failed.");
		}
		return r;
	}
}
