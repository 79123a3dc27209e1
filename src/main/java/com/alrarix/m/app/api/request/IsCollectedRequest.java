/*
 * Asks "product.isCollectedGoods" about one item id and reads the answer as a BooleanValue.
 * parseData only forwards to parseResponse, which logs and returns null if deserialization throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

/**
 * 是否已收藏
 *
 */
public class IsCollectedRequest extends ApiResult {
    public IsCollectedRequest(long itemId) {
        super("product.isCollectedGoods", 8192);
        try {
            params.putParam("itemId", String.valueOf(itemId));
        } catch (Exception e) {
            // Wrapping in the unchecked ApiException lets the constructor fail without a throws
            // clause.
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected BooleanValue parseResponse(final JSONObject value) {
        BooleanValue result = null;
        try {
            result = BooleanValue.deserialize(value);
        } catch (Exception e) {
            LOG.error(e, "Api_BoolResp deserialize failed.");
        }
        return result;
    }
}
