package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.OrderWaitCount;

import org.json.JSONObject;

/**
 * 获取订单状态对应数量
 *
 */
public class OrderStatusAmountRequest extends ApiResult {
    public OrderStatusAmountRequest() {
        // Takes no parameters; the request carries only the method name.
        super("order.queryOrderStatusAmount", 8192);
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected OrderWaitCount parseResponse(final JSONObject value) {
        OrderWaitCount result = null;
        try {
            // Returns null on a parse failure, so callers must handle a missing count.
            result = OrderWaitCount.deserialize(value);
        } catch (Exception e) {
            LOG.error(e, "Api_ORDER_OrderAmountItem deserialize failed.");
        }
        return result;
    }
}
