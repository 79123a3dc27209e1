/*
 * Holds three long counters, waitShipping, waitCancel and waitRefund, and converts them to and
 * from org.json.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderSellerWaitOperaterResult {
    public long waitShipping;
    public long waitCancel;
    public long waitRefund;

    public static Api_ORDER_OrderSellerWaitOperaterResult deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_OrderSellerWaitOperaterResult deserialize(JSONObject json)
            throws JSONException {
        if (json == null)
            return null;
        // Only an empty object returns null; otherwise each counter reads as 0 when its key is
        // missing.
        if(json.length()>0){
            Api_ORDER_OrderSellerWaitOperaterResult result = new Api_ORDER_OrderSellerWaitOperaterResult();
            result.waitShipping = json.optLong("waitShipping");
            result.waitCancel = json.optLong("waitCancel");
            result.waitRefund = json.optLong("waitRefund");
            return result;
        }else{
            return null;
        }
    }

    /**
     * All three counters are always written, so a parsed {"waitShipping":2} serializes back with
     * waitCancel and waitRefund both set to 0.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("waitShipping", waitShipping);
        json.put("waitCancel", waitCancel);
        json.put("waitRefund", waitRefund);

        return json;
    }
}
