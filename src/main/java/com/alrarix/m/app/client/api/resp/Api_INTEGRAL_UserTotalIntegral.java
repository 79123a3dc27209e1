/*
 * Holds an integral total summary as long amounts, an exchange rate and an expiry date string,
 * read from and written to a JSONObject with the same key names; null or empty input gives null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_INTEGRAL_UserTotalIntegral {

    public long integralTotalAmount;

    public long exchangeRate;

    public String expireDate;

    public long expireIntegralAmount;


    public static Api_INTEGRAL_UserTotalIntegral deserialize(String json) throws JSONException {
        if (null == json || json.isEmpty()) {
            return null;
        }
        JSONObject node = new JSONObject(json);
        return deserialize(node);
    }

    public static Api_INTEGRAL_UserTotalIntegral deserialize(JSONObject node) throws JSONException {
        if (null == node || node.length() <= 0) {
            return null;
        }
        Api_INTEGRAL_UserTotalIntegral base = new Api_INTEGRAL_UserTotalIntegral();
        // Each long reads as 0 when its key is missing or not numeric.
        base.integralTotalAmount = node.optLong("integralTotalAmount");
        base.exchangeRate = node.optLong("exchangeRate");
        // isNull is true for a missing key or an explicit JSON null, so both leave expireDate
        // null.
        if (!node.isNull("expireDate")) {
            base.expireDate = node.optString("expireDate", null);
        }
        base.expireIntegralAmount = node.optLong("expireIntegralAmount");
        return base;
    }

    /**
     * The three longs are always written; expireDate only when set.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject objNode = new JSONObject();
        objNode.put("integralTotalAmount", integralTotalAmount);
        objNode.put("exchangeRate", exchangeRate);
        if (null != this.expireDate) {
            objNode.put("expireDate", expireDate);
        }
        objNode.put("expireIntegralAmount", expireIntegralAmount);
        return objNode;
    }
}
