/*
 * Builds the "shopcart.addItemsToCart" call. The constructor serializes each cart entry into a
 * JSON array and stores that array as one string parameter. The response path hands the returned
 * JSON to LimitCheckResult. An exception while building parameters is thrown from the constructor
 * as an ApiException, while a failed response parse yields null instead of throwing.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ItemQuantity;
import com.alrarix.m.app.model.LimitCheckResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddItemsToCartRequest extends ApiResult {
    public AddItemsToCartRequest(List<ItemQuantity> items) {
        super("shopcart.addItemsToCart", 8192);

        try {
            JSONArray itemArray = new JSONArray();
            // A null list and null entries are skipped, so [a, null, b] sends two elements and a
            // null list sends "[]".
            if (items != null) {
                for (ItemQuantity item : items) {
                    if (item != null)
                        itemArray.put(item.serialize());
                }
            }

            // The array is stored as its JSON text rather than as a nested object, so the
            // parameter value is a string.
            RequestParams.put("items", itemArray.toString());
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * When LimitCheckResult.deserialize throws, the error is logged and null is returned, so
     * callers must null-check the result.
     */
    protected LimitCheckResult parseResult(JSONObject jsonObject) {
        LimitCheckResult ret = null;

        try {
            ret = LimitCheckResult.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_SHOPCART_AddResult deserialize failed.");
            ret = null;
        }

        return ret;
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
