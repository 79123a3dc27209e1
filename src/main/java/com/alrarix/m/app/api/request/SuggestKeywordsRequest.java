/*
 * Gets keyword suggestions from "search.suggestKeywords" and reads them as a SuggestResult. The
 * keywords string goes into params as given.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.SuggestResult;

import org.json.JSONObject;

/**
 * 搜索联想词
 *
 */
public class SuggestKeywordsRequest extends ApiResult {
    public SuggestKeywordsRequest(String keywords) {
        super("search.suggestKeywords", 0);
        try {
            params.putParam("keywords", keywords);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected SuggestResult parseResponse(final JSONObject value) {
        SuggestResult result = null;
        try {
            result = SuggestResult.deserialize(value);
        } catch (Exception e) {
            // A failed deserialization is logged and the null default is returned, so callers see
            // null.
            LOG.error(e, "Api_SEARCH_SuggestKeywords deserialize failed.");
        }
        return result;
    }
}
