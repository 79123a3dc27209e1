/*
 * Asks "product.countCollectedGoodsNum" for a count, sending no parameters, and reads the reply as
 * an IntValue.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.IntValue;

import org.json.JSONObject;

/**
 * 收藏商品种数
 *
 */
public class CollectedGoodsCountRequest extends ApiResult {
    public CollectedGoodsCountRequest() {
        super("product.countCollectedGoodsNum", 8192);
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected IntValue parseResponse(final JSONObject value) {
        IntValue result = null;
        try {
            result = IntValue.deserialize(value);
        } catch (Exception e) {
            // Failures are only logged, so the method returns the initial null.
            LOG.error(e, "Api_NumberResp deserialize failed.");
        }
        return result;
    }
}
