/*
 * Builds shopcart.updateItemNumForCart with an item id and a count, plus an optional mainItemId
 * added through its setter, and reads the reply as an Api_SHOPCART_ShopCart.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_SHOPCART_ShopCart;

import org.json.JSONObject;

public class Shopcart_UpdateItemNumForCart extends BaseRequest<Api_SHOPCART_ShopCart> {

    /**
     * constructor.
     */
    public Shopcart_UpdateItemNumForCart(String itemId, int num) {
        super("shopcart.updateItemNumForCart", 8192);

        try {
            params.put("itemId", itemId);
            // The count is stored as its decimal text, so 3 becomes "3"; no range check is made
            // here, and a negative value is stored as "-3".
            params.put("num", String.valueOf(num));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set mainItemId.
     */
    public void setMainItemId(String mainItemId) {
        // mainItemId is optional and goes into the same params the constructor filled; a failing
        // put raises the same ApiException code 1020.
        try {
            params.put("mainItemId", mainItemId);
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
