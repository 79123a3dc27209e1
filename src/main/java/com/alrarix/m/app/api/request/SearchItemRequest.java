/*
 * Runs a search through "search.searchItem" and reads the reply as a SearchResult. The whole
 * SearchRequest is sent as one JSON string under "itemSearchRequest".
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.SearchRequest;
import com.alrarix.m.app.model.SearchResult;

import org.json.JSONObject;

/**
 * 搜索结果
 *
 */
public class SearchItemRequest extends ApiResult {
    public SearchItemRequest(SearchRequest request) {
        super("search.searchItem", 0);
        try {
            // A null request or a failing serialize call throws inside the try and surfaces as an
            // ApiException.
            params.putParam("itemSearchRequest", request.serialize().toString());
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected SearchResult parseResponse(final JSONObject value) {
        SearchResult result = null;
        try {
            result = SearchResult.deserialize(value);
        } catch (Exception e) {
            // The error is only logged, and null is returned.
            LOG.error(e, "Api_SEARCH_ItemSearchResponse deserialize failed.");
        }
        return result;
    }
}
