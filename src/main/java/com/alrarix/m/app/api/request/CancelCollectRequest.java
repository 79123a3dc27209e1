/*
 * Sends "product.cancelCollectedGoods" for one item id and reads the reply as a BooleanValue. Any
 * exception while adding the parameter becomes an ApiException tagged "SERIALIZE_ERROR" with code
 * 1020. A reply that fails to deserialize is logged and returned as null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

/**
 * 取消收藏
 *
 */
public class CancelCollectRequest extends ApiResult {
    public CancelCollectRequest(long itemId) {
        super("product.cancelCollectedGoods", 8192);
        try {
            params.putParam("itemId", String.valueOf(itemId));
        } catch (Exception e) {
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
