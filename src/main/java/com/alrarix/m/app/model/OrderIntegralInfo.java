/*
 * Carries an order fee sub-object, a text value and an integer to and from JSON. The fee part is
 * delegated to OrderFee's own deserialize and serialize.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderIntegralInfo {

    public OrderFee orderFeeItem;
    public String usedIntegral;
    public int orderIntegral;
    
    /* Deserialize a Json String to this Java Object, return null for empty input. */
    public static OrderIntegralInfo deserialize(String jsonString) throws JSONException {
        if (jsonString == null || jsonString.isEmpty())
            return null;

        JSONObject jsonObject = new JSONObject(jsonString);
        return deserialize(jsonObject);
    }

    /* Deserialize a JSONObject to this Java Object, return null for empty input. */
    public static OrderIntegralInfo deserialize(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() <= 0)
            return null;

        OrderIntegralInfo out = new OrderIntegralInfo();
        String jo2;
        JSONObject jo1;

        // A missing or non-object orderFeeItem gives null from optJSONObject, which is handed to
        // OrderFee.deserialize unchecked.
        jo1 = jsonObject.optJSONObject("orderFeeItem");
        out.orderFeeItem = OrderFee.deserialize(jo1);
        if (!jsonObject.isNull("usedIntegral")) {
            jo2 = jsonObject.optString("usedIntegral", null);
            out.usedIntegral = jo2;
        }
        // orderIntegral is 0 when missing or not numeric, while usedIntegral stays null in that
        // case.
        out.orderIntegral = jsonObject.optInt("orderIntegral");
       
        return out;
    }

    /* Serialize this Java Object to a JSONObject. */
    public JSONObject serialize() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject jo1 = null;
        // The fee and usedIntegral are written only when non-null. orderIntegral is always
        // written, so the output always has at least that key.
        if (this.orderFeeItem != null) {
            jo1 = this.orderFeeItem.serialize();
            jsonObject.put("orderFeeItem", jo1);
        }
        if (this.usedIntegral != null) {
            jsonObject.put("usedIntegral", this.usedIntegral);
        }
        jsonObject.put("orderIntegral", this.orderIntegral);

        return jsonObject;
    }
}
