/*
 * Loads one order by its string id from "order.getOrderV2" and deserializes the reply into an
 * OrderPriceDetail. A parameter error becomes an ApiException with "SERIALIZE_ERROR" and code
 * 1020. A reply that fails to deserialize is logged and returned as null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.OrderPriceDetail;

import org.json.JSONObject;

/**
 * 获取订单详情
 *
 */
public class OrderDetailRequest extends ApiResult {
    public OrderDetailRequest(final String orderId) {
        super("order.getOrderV2", 8192);
        try {
            params.putParam("orderId", orderId);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected OrderPriceDetail parseResponse(final JSONObject value) {
        OrderPriceDetail result = null;
        try {
            result = OrderPriceDetail.deserialize(value);
        } catch (Exception e) {
            LOG.error(e, "Api_ORDER_OrderDetail deserialize failed.");
        }
        return result;
    }
}
