/*
 * Sends "order.orderPriceReCalculate" and reads the reply as an OrderIntegralInfo. The constructor
 * adds no parameters. setRequest is the only member that fills params: it puts the serialized
 * IntegralSubmitInfo under "request" as a JSON string.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.IntegralSubmitInfo;
import com.alrarix.m.app.model.OrderIntegralInfo;

import org.json.JSONObject;

public class OrderPriceRecalculateRequest extends ApiResult {
    public OrderPriceRecalculateRequest() {
        super("order.orderPriceReCalculate", 8192);
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    public void setRequest(IntegralSubmitInfo request) {
        Object object = null;
        try {
            // A null request throws NullPointerException here, and the catch turns it into an
            // ApiException.
            object = request.serialize();
            params.putParam("request", object.toString());
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    protected OrderIntegralInfo parseResponse(final JSONObject value) {
        OrderIntegralInfo result = null;
        try {
            result = OrderIntegralInfo.deserialize(value);
        } catch (Exception e) {
            // Logged failures fall through to return null.
            LOG.error(e, "Api_ORDER_OrderPriceReCalculateResult deserialize failed.");
        }
        return result;
    }
}
