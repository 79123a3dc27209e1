/*
 * Calls "order.orderRender" with a list of cart items and a sysType, and reads the reply as an
 * OrderSubmitResult. The constructor packs the non-null items into a JSONArray sent as one string.
 * setAddress later adds the receiver address as its serialized JSON text. Every parameter error is
 * rethrown as an ApiException with "SERIALIZE_ERROR" and 1020.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CartItem;
import com.alrarix.m.app.model.OrderSubmitResult;
import com.alrarix.m.app.model.ReceiverAddress;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单渲染
 *
 */
public class OrderRenderRequest extends ApiResult {
    public OrderRenderRequest(final List<CartItem> items, final String sysType) {
        super("order.orderRender", 8192);
        try {
            //items
            JSONArray arrayItem = new JSONArray();
            // With a null list the "items" entry is still sent, as "[]".
            if (items != null) {
                for (CartItem item : items) {
                    if (item == null)
                        continue;
                    arrayItem.put(item.serialize());
                }
            }
            params.putParam("items", arrayItem.toString());

            params.putParam("sysType", sysType);

        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected OrderSubmitResult parseResponse(final JSONObject value) {
        OrderSubmitResult result = null;
        try {
            result = OrderSubmitResult.deserialize(value);
        } catch (Exception e) {
            LOG.error(e, "Api_ORDER_OrderRenderItem deserialize failed.");
        }
        return result;
    }

    public void setAddress(ReceiverAddress address) {
        Object object = null;
        try {
            // A null address fails here with NullPointerException, which the catch below wraps.
            object = address.serialize();
            params.putParam("address", object.toString());
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }
}
