/*
 * Builds the shopcart.getCart call with no parameters and turns the returned JSON into an
 * Api_SHOPCART_ShopCart through getResult, which yields null when deserialization fails.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_SHOPCART_ShopCart;

import org.json.JSONObject;

public class Shopcart_GetCart extends BaseRequest<Api_SHOPCART_ShopCart> {

    /**
     * constructor.
     */
    public Shopcart_GetCart() {
        super("shopcart.getCart", 8192);
    }

    /**
     * The switch has only a default branch, so every response code is returned unchanged.
     */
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
