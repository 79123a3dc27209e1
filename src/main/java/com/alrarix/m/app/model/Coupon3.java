/*
 * Holds one coupon record as public fields and converts it to and from org.json objects. Raw text
 * goes to deserialize(String), which parses it and hands the object to deserialize(JSONObject); an
 * already parsed object can be passed straight to the second overload, and serialize goes the
 * other way. Text keys that are absent or JSON null leave their fields null, and serialize omits
 * null fields, so those keys round-trip as absent. The one numeric field is always written, as 0
 * when it was missing from the input.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Coupon3 {
    public String merchant;
    public String activityId;
    public String activityDescription;
    public String activityDetail;
    public String code;
    public String couponName;
    public String couponDescription;
    public String favourableId;
    public String orderAction;
    public String couponType;
    /**
     * Read with optLong, so a missing or unparseable value becomes 0 and a fractional number such
     * as 12.9 is cut to 12.
     */
    public long   price;
    public String endDate;

    /**
     * Null or empty text yields null without parsing, and text that is not a JSON object makes the
     * JSONObject constructor throw. The text {} parses but still returns null, because the
     * overload below rejects objects with no keys.
     */
    public static Coupon3 deserialize(String str) throws JSONException {
        return deserialize(((str == null) || str.isEmpty()) ? null : new JSONObject(str));
    }

    public static Coupon3 deserialize(JSONObject json) {
        Coupon3 object = null;
        if ((json != null) && (json.length() > 0)) {
            object = new Coupon3();
            // isNull is true both for an absent key and for JSON null, so either case leaves the
            // field null; a non-string value such as 42 is stored as its text, "42".
            if (!json.isNull("merchant")) {
                object.merchant = json.optString("merchant", null);
            }
            if (!json.isNull("activityId")) {
                object.activityId = json.optString("activityId", null);
            }
            if (!json.isNull("activityDescription")) {
                object.activityDescription = json.optString("activityDescription", null);
            }
            if (!json.isNull("activityDetail")) {
                object.activityDetail = json.optString("activityDetail", null);
            }
            if (!json.isNull("code")) {
                object.code = json.optString("code", null);
            }
            if (!json.isNull("couponName")) {
                object.couponName = json.optString("couponName", null);
            }
            if (!json.isNull("couponDescription")) {
                object.couponDescription = json.optString("couponDescription", null);
            }
            if (!json.isNull("favourableId")) {
                object.favourableId = json.optString("favourableId", null);
            }
            if (!json.isNull("orderAction")) {
                object.orderAction = json.optString("orderAction", null);
            }
            if (!json.isNull("couponType")) {
                object.couponType = json.optString("couponType", null);
            }
            object.price = json.optLong("price");
            if (!json.isNull("endDate")) {
                object.endDate = json.optString("endDate", null);
            }
        }
        return object;
    }

    public Coupon3() {}

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (merchant != null) {
            json.put("merchant", merchant);
        }
        if (activityId != null) {
            json.put("activityId", activityId);
        }
        if (activityDescription != null) {
            json.put("activityDescription", activityDescription);
        }
        if (activityDetail != null) {
            json.put("activityDetail", activityDetail);
        }
        if (code != null) {
            json.put("code", code);
        }
        if (couponName != null) {
            json.put("couponName", couponName);
        }
        if (couponDescription != null) {
            json.put("couponDescription", couponDescription);
        }
        if (favourableId != null) {
            json.put("favourableId", favourableId);
        }
        if (orderAction != null) {
            json.put("orderAction", orderAction);
        }
        if (couponType != null) {
            json.put("couponType", couponType);
        }
        // Written even when zero, unlike the string fields, because a primitive has no null state
        // to test.
        json.put("price", price);
        if (endDate != null) {
            json.put("endDate", endDate);
        }
        return json;
    }
}
