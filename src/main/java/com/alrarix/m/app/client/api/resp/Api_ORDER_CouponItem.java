/*
 * Holds one coupon's code, type, name, description, end date and extra description as optional
 * strings plus a long price, converted to and from a JSONObject with keys matching the field
 * names. Api_ORDER_CouponAvaliableItem uses it for the elements of both of its lists.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_CouponItem {

    public String couponCode;

    public String couponType;

    public String couponName;

    public String couponDescription;

    public String endDate;

    public String desc;

    public long price;


    public static Api_ORDER_CouponItem deserialize(String json) throws JSONException {
        if (null == json || json.isEmpty()) {
            return null;
        }
        JSONObject node = new JSONObject(json);
        return deserialize(node);
    }

    public static Api_ORDER_CouponItem deserialize(JSONObject node) throws JSONException {
        // Null or {} returns null; this is the only null return, so list readers get a non-null
        // result for every non-empty object.
        if (null == node || node.length() <= 0) {
            return null;
        }
        Api_ORDER_CouponItem base = new Api_ORDER_CouponItem();
        // isNull covers both a missing key and JSON null, leaving the string null in either case.
        if (!node.isNull("couponCode")) {
            base.couponCode = node.optString("couponCode", null);
        }
        if (!node.isNull("couponType")) {
            base.couponType = node.optString("couponType", null);
        }
        if (!node.isNull("couponName")) {
            base.couponName = node.optString("couponName", null);
        }
        if (!node.isNull("couponDescription")) {
            base.couponDescription = node.optString("couponDescription", null);
        }
        if (!node.isNull("endDate")) {
            base.endDate = node.optString("endDate", null);
        }
        if (!node.isNull("desc")) {
            base.desc = node.optString("desc", null);
        }
        // price reads as 0 when missing or not numeric.
        base.price = node.optLong("price");
        return base;
    }

    /**
     * Null strings are omitted and price is always written, so a coupon read without a price
     * serializes with "price":0.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject objNode = new JSONObject();
        if (null != this.couponCode) {
            objNode.put("couponCode", couponCode);
        }
        if (null != this.couponType) {
            objNode.put("couponType", couponType);
        }
        if (null != this.couponName) {
            objNode.put("couponName", couponName);
        }
        if (null != this.couponDescription) {
            objNode.put("couponDescription", couponDescription);
        }
        if (null != this.endDate) {
            objNode.put("endDate", endDate);
        }
        if (null != this.desc) {
            objNode.put("desc", desc);
        }
        objNode.put("price", price);
        return objNode;
    }
}
