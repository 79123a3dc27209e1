/*
 * Builds shopcart.removeItemsForCart: each non-null Api_SHOPCART_RemoveGoodItem is serialized into
 * a JSON array that is stored as one string under items, and the reply is read back as an
 * Api_SHOPCART_ShopCart.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_SHOPCART_RemoveGoodItem;
import com.alrarix.m.app.client.api.resp.Api_SHOPCART_ShopCart;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Shopcart_RemoveItemsForCart extends BaseRequest<Api_SHOPCART_ShopCart> {

    /**
     * constructor.
     */
    public Shopcart_RemoveItemsForCart(List<Api_SHOPCART_RemoveGoodItem> items) {
        super("shopcart.removeItemsForCart", 8192);

        try {
            JSONArray items_array = new JSONArray();
            // When items is null the loop is skipped and an empty array is still stored, so the
            // items parameter is always put into params.
            if (items != null) {
                for (Api_SHOPCART_RemoveGoodItem ele : items) {
                    if (ele != null) {
                        items_array.put(ele.serialize());
                    }
                }
            }
            // List order is kept in the array; only null elements drop out.
            params.put("items", items_array.toString());
        } catch (Exception e) {
            // Serialization failures surface at construction as ApiException code 1020.
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public int handleError() {
        switch (response.code) {
        default:
            return response.code;
        }
    }

    @Override
    protected Api_SHOPCART_ShopCart getResult(JSONObject data) {
        Api_SHOPCART_ShopCart resp = null;
        try {
            // Deserialize errors are logged and swallowed, leaving a null result.
            resp = Api_SHOPCART_ShopCart.deserialize(data);
        } catch (Exception e) {
            logger.error(e, "Api_SHOPCART_ShopCart deserialize failed.");
        }
        return resp;
    }
}
