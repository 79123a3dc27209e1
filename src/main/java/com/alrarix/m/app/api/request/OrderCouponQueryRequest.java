/*
 * Queries "order.queryOrderCoupon" with a set of cart items and reads the reply as a
 * CouponSummary. The constructor serializes each CartItem into a JSONArray and sends that array as
 * one JSON string, along with the system value. Any failure during this is wrapped in an
 * ApiException.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CartItem;
import com.alrarix.m.app.model.CouponSummary;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询订单可用优惠券
 *
 */
public class OrderCouponQueryRequest extends ApiResult {
    public OrderCouponQueryRequest(final List<CartItem> items, final String system) {
        super("order.queryOrderCoupon", 8192);
        try {
            //items
            JSONArray arrayItem = new JSONArray();
            // A null list is still sent, as the empty array "[]". Null entries are skipped, so [a,
            // null, b] yields a two-element array.
            if (items != null) {
                for (CartItem item : items) {
                    if (item == null)
                        continue;
                    arrayItem.put(item.serialize());
                }
            }
            params.putParam("items", arrayItem.toString());

            params.putParam("system", system);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected CouponSummary parseResponse(final JSONObject value) {
        CouponSummary result = null;
        try {
            result = CouponSummary.deserialize(value);
        } catch (Exception e) {
            // The failure is logged and result stays null.
            LOG.error(e, "Api_ORDER_CouponAvaliableItem deserialize failed.");
        }
        return result;
    }
}
