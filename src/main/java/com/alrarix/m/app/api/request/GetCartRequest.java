/*
 * Fetches the cart from "shopcart.getCart" with no request parameters and parses it into CartInfo.
 * It uses the same CartInfo parsing as the refresh, remove and update cart requests.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CartInfo;

import org.json.JSONObject;

public class GetCartRequest extends ApiResult {
    public GetCartRequest() {
        super("shopcart.getCart", 8192);
    }

    /**
     * A reply that CartInfo cannot deserialize is logged and returned as null rather than thrown.
     */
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

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
