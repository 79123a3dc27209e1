/*
 * Removes cart entries through "shopcart.removeItemsForCart". Each non-null ItemRef is serialized
 * into a JSON array whose text is stored under "items", and the reply is parsed into CartInfo. A
 * serialization failure, including one thrown by ItemRef.serialize, becomes an ApiException from
 * the constructor. A parse failure is logged and returns null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CartInfo;
import com.alrarix.m.app.model.ItemRef;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoveItemsFromCartRequest extends ApiResult {
    public RemoveItemsFromCartRequest(List<ItemRef> items) {
        super("shopcart.removeItemsForCart", 8192);

        try {
            JSONArray itemArray = new JSONArray();
            // A null list yields "[]", so the request is still built with an empty items array
            // rather than failing.
            if (items != null) {
                for (ItemRef item : items) {
                    if (item != null)
                        itemArray.put(item.serialize());
                }
            }

            RequestParams.put("items", itemArray.toString());
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * This uses the same CartInfo parsing as the other cart requests, and null means the reply
     * could not be deserialized.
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
