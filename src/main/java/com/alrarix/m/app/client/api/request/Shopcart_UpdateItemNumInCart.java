/*
 * Builds shopcart.updateItemNumInCart from an item id and a count and maps the reply to an
 * Api_SHOPCART_ShopCart, with null on a failed deserialize.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_SHOPCART_ShopCart;

import org.json.JSONObject;

public class Shopcart_UpdateItemNumInCart extends BaseRequest<Api_SHOPCART_ShopCart> {

    /**
     * constructor.
     */
    public Shopcart_UpdateItemNumInCart(String itemId, int num) {
        super("shopcart.updateItemNumInCart", 8192);

        try {
            params.put("itemId", itemId);
            // num is turned into text with String.valueOf, e.g. 12 becomes "12"; the value is not
            // checked.
            params.put("num", String.valueOf(num));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public int handleError() {
        // Every code falls to the default branch and is returned unchanged.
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
