/*
 * Builds a "search.searchItemAggregation" call from the same serialized
 * Api_SEARCH_ItemSearchRequest that Search_SearchItem sends, and parses the reply into the same
 * Api_SEARCH_ItemSearchResponse type. Only the method name differs from Search_SearchItem.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_SEARCH_ItemSearchRequest;
import com.alrarix.m.app.client.api.resp.Api_SEARCH_ItemSearchResponse;

import org.json.JSONObject;

/**
 * 按参数搜索商品(搜索商品多维度聚合结果(类目+品牌+商家))
 * 
 */
public class Search_SearchItemAggregation extends BaseRequest<Api_SEARCH_ItemSearchResponse> {
	/**
	 * The request's state is captured as text here, so editing it afterwards has no effect on this
	 * call.
	 */
	public Search_SearchItemAggregation(Api_SEARCH_ItemSearchRequest itemSearchRequest) {
		super("search.searchItemAggregation", 0);
		try {
			// A null itemSearchRequest throws here and surfaces as ApiException SERIALIZE_ERROR
			// 1020.
			this.params.put("itemSearchRequest", itemSearchRequest.serialize().toString());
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
	protected Api_SEARCH_ItemSearchResponse getResult(JSONObject jsonString) {
		// Null is returned and the error logged when parsing fails.
		Api_SEARCH_ItemSearchResponse r = null;
		try {
			r = Api_SEARCH_ItemSearchResponse.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_SEARCH_ItemSearchResponse deserialize failed.");
		}
		return r;
	}
}
