/*
 * Sets the quantity of one cart item through "shopcart.updateItemNumForCart", sending the item id
 * and the count as decimal text, and parses the reply into CartInfo. An optional mainItemId can be
 * attached with setMainItemId. A parameter error throws an ApiException, while a deserialization
 * error is logged and gives null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CartInfo;

import org.json.JSONObject;

public class UpdateItemNumCartRequest extends ApiResult {
    public UpdateItemNumCartRequest(String itemId, int num) {
        super("shopcart.updateItemNumForCart", 8192);

        try {
            RequestParams.put("itemId", itemId);
            // num is sent as text without a range check, so 3 becomes "3" and a zero or negative
            // count is passed through unchanged.
            RequestParams.put("num", String.valueOf(num));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    protected CartInfo parseResult(JSONObject jsonObject) {
        CartInfo ret = null;

        try {
            ret = CartInfo.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_SHOPCART_ShopCart deserialize failed.");
            ret = null;
        }

        return ret;
    }

    /**
     * This is optional, and when it is not called, this class adds no mainItemId parameter.
     */
    public void setMainItemId(String mainItemId) {
        try {
            RequestParams.put("mainItemId", mainItemId);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
