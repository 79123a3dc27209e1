/*
 * Builds shopcart.refreshCart: the constructor serializes a list of refresh items into one JSON
 * array string under the goods parameter, and getResult maps the reply to an
 * Api_SHOPCART_ShopCart, or to null if that fails.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_SHOPCART_RefreshGoodItem;
import com.alrarix.m.app.client.api.resp.Api_SHOPCART_ShopCart;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Shopcart_RefreshCart extends BaseRequest<Api_SHOPCART_ShopCart> {

    /**
     * constructor.
     */
    public Shopcart_RefreshCart(List<Api_SHOPCART_RefreshGoodItem> goods) {
        super("shopcart.refreshCart", 8192);

        try {
            JSONArray goods_array = new JSONArray();
            // A null list is not an error: the array stays empty and goods is stored as the text
            // of an empty JSON array.
            if (goods != null) {
                for (Api_SHOPCART_RefreshGoodItem ele : goods) {
                    // Null entries are skipped, so a list of three items with one null yields a
                    // two-element array.
                    if (ele != null) {
                        goods_array.put(ele.serialize());
                    }
                }
            }
            // The array goes in as a single string value, not as nested JSON.
            params.put("goods", goods_array.toString());
        } catch (Exception e) {
            // Any serialization error becomes a ApiException with code 1020, thrown from the
            // constructor.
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
