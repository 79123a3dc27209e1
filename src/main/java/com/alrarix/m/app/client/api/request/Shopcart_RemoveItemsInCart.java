/*
 * Builds shopcart.removeItemsInCart from a list of item id strings, packed into a JSON array
 * string under itemIds, and reads the reply as an Api_SHOPCART_ShopCart.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_SHOPCART_ShopCart;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Shopcart_RemoveItemsInCart extends BaseRequest<Api_SHOPCART_ShopCart> {

    /**
     * constructor.
     */
    public Shopcart_RemoveItemsInCart(List<String> itemIds) {
        super("shopcart.removeItemsInCart", 8192);

        try {
            JSONArray itemIds_array = new JSONArray();
            // A null list gives an empty array, so itemIds is always put into params even when
            // there is nothing to remove.
            if (itemIds != null) {
                for (String ele : itemIds) {
                    // Ids are appended as plain strings in list order; with ids a and b the
                    // parameter holds the text of a two-element array.
                    itemIds_array.put(ele);
                }
            }
            params.put("itemIds", itemIds_array.toString());
        } catch (Exception e) {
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
            resp = Api_SHOPCART_ShopCart.deserialize(data);
        } catch (Exception e) {
            logger.error(e, "Api_SHOPCART_ShopCart deserialize failed.");
        }
        return resp;
    }
}
