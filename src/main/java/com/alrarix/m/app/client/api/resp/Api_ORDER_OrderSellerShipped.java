/*
 * Carries one shipment record of ten string fields, among them sellerId, orderId, logisticsNo,
 * weight and fee, to and from org.json. Each field is read only when its key is present and not
 * JSON null, and is written only when it is non-null, so a key missing on input stays missing on
 * output. deserialize(String) builds a JSONObject from the text and hands it to
 * deserialize(JSONObject).
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderSellerShipped {
    public String  sellerId;
    public String  orderId;
    public String  transporterName;
    public String  logisticsNo;
    public String  lineId;
    /**
     * Numeric-looking values such as weight, fee and discount are held as strings; optString turns
     * a JSON number such as 1.5 into "1.5", so their text follows however the number prints.
     */
    public String  weight;
    public String  weightUnit;
    public String  fee;
    public String  discount;
    public String  currency;

    /**
     * Null or empty text returns null; malformed text throws JSONException.
     */
    public static Api_ORDER_OrderSellerShipped deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_OrderSellerShipped deserialize(JSONObject json)
            throws JSONException {
        if (json == null)
            return null;
        // An empty object yields null; any object with at least one key yields an instance, even
        // if none of the ten keys is present.
        if(json.length()>0){
            Api_ORDER_OrderSellerShipped result = new Api_ORDER_OrderSellerShipped();
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // leaves the field null, and the null default of optString is only a fallback.
            if (!json.isNull("sellerId"))
                result.sellerId = json.optString("sellerId", null);
            if (!json.isNull("orderId"))
                result.orderId = json.optString("orderId", null);
            if (!json.isNull("transporterName"))
                result.transporterName = json.optString("transporterName", null);
            if (!json.isNull("logisticsNo"))
                result.logisticsNo = json.optString("logisticsNo", null);
            if (!json.isNull("lineId"))
                result.lineId = json.optString("lineId", null);
            if (!json.isNull("weight"))
                result.weight = json.optString("weight", null);
            if (!json.isNull("weightUnit"))
                result.weightUnit = json.optString("weightUnit", null);
            if (!json.isNull("fee"))
                result.fee = json.optString("fee", null);
            if (!json.isNull("discount"))
                result.discount = json.optString("discount", null);
            if (!json.isNull("currency"))
                result.currency = json.optString("currency", null);

            return result;
        }else{
            return null;
        }
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        // Null fields are left out rather than written as JSON null; serializing a fresh instance
        // gives {}, which deserialize(JSONObject) turns back into null.
        if (sellerId != null) {
            json.put("sellerId", sellerId);
        }
        if (orderId != null) {
            json.put("orderId", orderId);
        }
        if (transporterName != null) {
            json.put("transporterName", transporterName);
        }
        if (logisticsNo != null) {
            json.put("logisticsNo", logisticsNo);
        }
        if (lineId != null) {
            json.put("lineId", lineId);
        }
        if (weight != null) {
            json.put("weight", weight);
        }
        if (weightUnit != null) {
            json.put("weightUnit", weightUnit);
        }
        if (fee != null) {
            json.put("fee", fee);
        }
        if (discount != null) {
            json.put("discount", discount);
        }
        if (currency != null) {
            json.put("currency", currency);
        }

        return json;
    }

}
