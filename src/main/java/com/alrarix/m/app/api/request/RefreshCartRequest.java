/*
 * Sends the selected goods to "shopcart.refreshCart" and reads back a CartInfo. The constructor
 * serializes each ItemSelection into a JSON array and stores the array's text under "goods", and
 * any exception there becomes an ApiException. A reply that cannot be deserialized is logged and
 * gives null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CartInfo;
import com.alrarix.m.app.model.ItemSelection;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefreshCartRequest extends ApiResult {
    public RefreshCartRequest(List<ItemSelection> goods) {
        super("shopcart.refreshCart", 8192);

        try {
            JSONArray goodsArray = new JSONArray();
            // A null list and null elements are skipped, so a null list sends "[]" and [x, null]
            // sends a one-element array.
            if (goods != null) {
                for (ItemSelection item : goods) {
                    if (item != null)
                        goodsArray.put(item.serialize());
                }
            }

            // The array is stored as JSON text, not as a nested array value.
            RequestParams.put("goods", goodsArray.toString());
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * Null means CartInfo.deserialize threw, and the error has already been logged.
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
