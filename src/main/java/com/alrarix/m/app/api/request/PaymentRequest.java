/*
 * Requests payment for an order from "order.requestPayV2", passing the order id and pay type as
 * given, and reads the reply as a UrlRequest. A parameter error becomes an ApiException. A
 * deserialization error is logged and yields null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.UrlRequest;

import org.json.JSONObject;

/**
 * 订单支付请求
 *
 */
public class PaymentRequest extends ApiResult {
    public PaymentRequest(final String orderId, final String payType) {
        super("order.requestPayV2", 8192);
        try {
            params.putParam("orderId", orderId);
            params.putParam("payType", payType);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected UrlRequest parseResponse(final JSONObject value) {
        UrlRequest result = null;
        try {
            result = UrlRequest.deserialize(value);
        } catch (Exception e) {
            LOG.error(e, "Api_ORDER_PaymentResp deserialize failed.");
        }
        return result;
    }
}
