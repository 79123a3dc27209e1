/*
 * Maps a coupon record between JSON and public fields. The String overload parses text and defers
 * to the JSONObject overload, and serialize writes the fields back in the same order. Text fields
 * are copied only when their key holds a non-null value and are written only when non-null. price
 * is a primitive long that is always read and always written.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderCouponItem {
	public String	merchant;
	public String	activityId;
	public String	activityDescription;
	public String	activityDetail;
	public String	code;
	public String	couponName;
	public String	couponDescription;
	public String	orderAction;
	public String	couponType;
	/**
	 * Defaults to 0 when the key is absent, null or not a number, so after deserializing a zero
	 * price cannot be told apart from a missing one.
	 */
	public long		price;
	public String	endDate;
	
	public static Api_ORDER_OrderCouponItem deserialize(String publicDataString) throws JSONException {
        // Null or "" returns null; malformed text throws JSONException from the JSONObject
        // constructor.
        if (publicDataString == null || publicDataString.isEmpty()) {
            return null;
        }
        return deserialize(new JSONObject(publicDataString));
    }

    public static Api_ORDER_OrderCouponItem deserialize(JSONObject publicDataObj) throws JSONException {
        Api_ORDER_OrderCouponItem retData = null;
        // {} returns null, the same as a null object, so callers must handle a null result even
        // for well-formed input.
        if (publicDataObj != null && publicDataObj.length() > 0) {
            retData = new Api_ORDER_OrderCouponItem();
            // isNull covers both a missing key and an explicit JSON null, leaving the field null;
            // a non-string value such as a number is stored as its text, e.g. "code":7 gives "7".
            if (!publicDataObj.isNull("merchant")) {
                retData.merchant = publicDataObj.optString("merchant", null);
            }
            if (!publicDataObj.isNull("activityId")) {
                retData.activityId = publicDataObj.optString("activityId", null);
            }
            if (!publicDataObj.isNull("activityDescription")) {
                retData.activityDescription = publicDataObj.optString("activityDescription", null);
            }
            if (!publicDataObj.isNull("activityDetail")) {
                retData.activityDetail = publicDataObj.optString("activityDetail", null);
            }
            if (!publicDataObj.isNull("code")) {
                retData.code = publicDataObj.optString("code", null);
            }
            if (!publicDataObj.isNull("couponName")) {
                retData.couponName = publicDataObj.optString("couponName", null);
            }
            if (!publicDataObj.isNull("couponDescription")) {
                retData.couponDescription = publicDataObj.optString("couponDescription", null);
            }
            if (!publicDataObj.isNull("orderAction")) {
                retData.orderAction = publicDataObj.optString("orderAction", null);
            }
            if (!publicDataObj.isNull("couponType")) {
                retData.couponType = publicDataObj.optString("couponType", null);
            }
            // optLong also parses numeric strings and truncates fractions: "price":"1500" gives
            // 1500, 12.9 gives 12, and "abc" gives 0.
            retData.price = publicDataObj.optLong("price");
            if (!publicDataObj.isNull("endDate")) {
                retData.endDate = publicDataObj.optString("endDate", null);
            }
        }
        return retData;
    }

    /**
     * Null text fields produce no key, so serializing a freshly constructed object gives only
     * {"price":0}.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject obj = new JSONObject();
        if (merchant != null) {
            obj.put("merchant", merchant);
        }
        if (activityId != null) {
            obj.put("activityId", activityId);
        }
        if (activityDescription != null) {
            obj.put("activityDescription", activityDescription);
        }
        if (activityDetail != null) {
            obj.put("activityDetail", activityDetail);
        }
        if (code != null) {
            obj.put("code", code);
        }
        if (couponName != null) {
            obj.put("couponName", couponName);
        }
        if (couponDescription != null) {
            obj.put("couponDescription", couponDescription);
        }
        if (orderAction != null) {
            obj.put("orderAction", orderAction);
        }
        if (couponType != null) {
            obj.put("couponType", couponType);
        }
        // Always written, so a coupon parsed from JSON without a price is serialized with
        // "price":0.
        obj.put("price", price);
        if (endDate != null) {
            obj.put("endDate", endDate);
        }
        return obj;
    }
}
