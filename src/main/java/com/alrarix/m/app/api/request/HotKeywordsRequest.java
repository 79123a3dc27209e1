/*
 * Requests search keywords from "search.hotKeywords", sending the wanted count as a string, and
 * reads the reply as a ValueList2. A reply that cannot be deserialized is logged and null is
 * returned.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ValueList2;

import org.json.JSONObject;

/**
 * 热门搜索
 *
 */
public class HotKeywordsRequest extends ApiResult {
    public HotKeywordsRequest(int size) {
        super("search.hotKeywords", 0);
        try {
            // The size is formatted with String.valueOf, so 10 is sent as "10".
            params.putParam("size", String.valueOf(size));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected ValueList2 parseResponse(final JSONObject value) {
        ValueList2 result = null;
        try {
            result = ValueList2.deserialize(value);
        } catch (Exception e) {
            LOG.error(e, "Api_StringArrayResp deserialize failed.");
        }
        return result;
    }
}
