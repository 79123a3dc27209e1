/*
 * Builds a "search.searchItem" call whose only param is an Api_SEARCH_ItemSearchRequest serialized
 * to JSON text, and reads the reply as Api_SEARCH_ItemSearchResponse. Search_SearchItemAggregation
 * sends the same param and expects the same response type under another method name.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_SEARCH_ItemSearchRequest;
import com.alrarix.m.app.client.api.resp.Api_SEARCH_ItemSearchResponse;

import org.json.JSONObject;

/**
 * 按参数搜索商品
 * 
 */
public class Search_SearchItem extends BaseRequest<Api_SEARCH_ItemSearchResponse> {
	/**
	 * The request object is read once, at construction; later changes to it do not alter the
	 * stored string.
	 */
	public Search_SearchItem(Api_SEARCH_ItemSearchRequest itemSearchRequest) {
		super("search.searchItem", 0);
		try {
			// The request object is serialized to a JSON string. A null itemSearchRequest throws
			// NullPointerException here, which is rethrown as ApiException SERIALIZE_ERROR 1020.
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
		// A reply that cannot be parsed is logged and gives null.
		Api_SEARCH_ItemSearchResponse r = null;
		try {
			r = Api_SEARCH_ItemSearchResponse.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_SEARCH_ItemSearchResponse deserialize failed.");
		}
		return r;
	}
}
