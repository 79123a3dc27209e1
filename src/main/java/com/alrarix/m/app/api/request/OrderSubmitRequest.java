/*
 * Submits an order through "order.submitOrderForAllSys" and reads the reply as a StringValue. The
 * constructor sends the address and cart items as JSON strings, plus the sysType. setIntegral,
 * setCouponCodes and setSubmitKey add entries to the same inherited params. Each step wraps any
 * exception in an ApiException with "SERIALIZE_ERROR" and 1020. A reply that cannot be
 * deserialized is logged and becomes null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CartItem;
import com.alrarix.m.app.model.ReceiverAddress;
import com.alrarix.m.app.model.StringValue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交订单
 *
 */
public class OrderSubmitRequest extends ApiResult {
    public OrderSubmitRequest(final ReceiverAddress address, final List<CartItem> items, final String sysType) {
        super("order.submitOrderForAllSys", 8192);
        try {
            // A null address throws NullPointerException here, which becomes an ApiException.
            params.putParam("address", address.serialize().toString());

            //items
            JSONArray arrayItem = new JSONArray();
            // Null items are skipped, and a null list gives "[]".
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

    protected StringValue parseResponse(final JSONObject value) {
        StringValue result = null;
        try {
            result = StringValue.deserialize(value);
        } catch (Exception e) {
            LOG.error(e, "Api_StringResp deserialize failed.");
        }
        return result;
    }

    public void setIntegral(String integral) {
        try {
            params.putParam("integral", integral);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * The raw List is cast to List<String>. A non-String element throws ClassCastException inside
     * the loop, which the catch wraps. A null list sends "[]".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setCouponCodes(List couponCodes) {
        try {
            JSONArray arrayItem = new JSONArray();
            if (couponCodes != null) {
                for (String item : (List<String>) couponCodes) {
                    arrayItem.put(item);
                }
            }
            params.putParam("couponCodes", arrayItem.toString());
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public void setSubmitKey(String submitKey) {
        try {
            params.putParam("submitKey", submitKey);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }
}
