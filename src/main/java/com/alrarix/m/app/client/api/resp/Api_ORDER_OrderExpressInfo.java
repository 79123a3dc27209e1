/*
 * Holds shipping and fee data for one order and converts it to and from JSON. The String overload
 * parses the text and delegates to the JSONObject overload. That overload reads lingId as a long
 * and every other field as text, and serialize writes them back in declaration order. Weights,
 * fees and the sign-in time are kept as strings, so no arithmetic or date parsing happens here.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderExpressInfo {
	public String	orderId;
	/**
	 * This is the only primitive field; absent or non-numeric input gives 0, and it is always
	 * serialized.
	 */
	public long		lingId;
	public String	firstExpressCompany;
	public String	firstExpressCode;
	public String	preWeight;
	public String	preFee;
	public String	wareHouseSignInTime;
	public String	localExpressCompany;
	public String	localExpressCode;
	public String	weight;
	public String	fee;
	public String   taxFee;


    public static Api_ORDER_OrderExpressInfo deserialize(String publicDataString) throws JSONException {
        // Null or "" returns null, and any malformed JSON text throws JSONException.
        if (publicDataString == null || publicDataString.isEmpty()) {
            return null;
        }
        return deserialize(new JSONObject(publicDataString));
    }

    public static Api_ORDER_OrderExpressInfo deserialize(JSONObject publicDataObj) throws JSONException {
        Api_ORDER_OrderExpressInfo retData = null;
        // An empty object {} returns null rather than an instance with every field unset.
        if (publicDataObj != null && publicDataObj.length() > 0) {
            retData = new Api_ORDER_OrderExpressInfo();
            // A missing or JSON-null key leaves the field null rather than setting an empty
            // string.
            if (!publicDataObj.isNull("orderId")) {
                retData.orderId = publicDataObj.optString("orderId", null);
            }
            // optLong parses numeric strings and truncates fractions: "42" gives 42, 7.9 gives 7,
            // and "x" gives 0.
            retData.lingId = publicDataObj.optLong("lingId");
            if (!publicDataObj.isNull("firstExpressCompany")) {
                retData.firstExpressCompany = publicDataObj.optString("firstExpressCompany", null);
            }
            if (!publicDataObj.isNull("firstExpressCode")) {
                retData.firstExpressCode = publicDataObj.optString("firstExpressCode", null);
            }
            if (!publicDataObj.isNull("preWeight")) {
                // A numeric value arrives as its text, e.g. "preWeight":2 becomes "2", so any
                // numeric parsing is left to the caller.
                retData.preWeight = publicDataObj.optString("preWeight", null);
            }
            if (!publicDataObj.isNull("preFee")) {
                retData.preFee = publicDataObj.optString("preFee", null);
            }
            if (!publicDataObj.isNull("wareHouseSignInTime")) {
                retData.wareHouseSignInTime = publicDataObj.optString("wareHouseSignInTime", null);
            }
            if (!publicDataObj.isNull("localExpressCompany")) {
                retData.localExpressCompany = publicDataObj.optString("localExpressCompany", null);
            }
            if (!publicDataObj.isNull("localExpressCode")) {
                retData.localExpressCode = publicDataObj.optString("localExpressCode", null);
            }
            if (!publicDataObj.isNull("weight")) {
                retData.weight = publicDataObj.optString("weight", null);
            }
            if (!publicDataObj.isNull("fee")) {
                retData.fee = publicDataObj.optString("fee", null);
            }
            if (!publicDataObj.isNull("taxFee")) {
                retData.taxFee = publicDataObj.optString("taxFee", null);
            }
        }
        return retData;
    }

    /**
     * Null text fields are omitted rather than written as JSON null, so a
     * deserialize-then-serialize round trip keeps absent keys absent.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject obj = new JSONObject();
        if (orderId != null) {
            obj.put("orderId", orderId);
        }
        // Written unconditionally, so a record that lacked lingId gains "lingId":0 on serialize.
        obj.put("lingId", lingId);
        if (firstExpressCompany != null) {
            obj.put("firstExpressCompany", firstExpressCompany);
        }
        if (firstExpressCode != null) {
            obj.put("firstExpressCode", firstExpressCode);
        }
        if (preWeight != null) {
            obj.put("preWeight", preWeight);
        }
        if (preFee != null) {
            obj.put("preFee", preFee);
        }
        if (wareHouseSignInTime != null) {
            obj.put("wareHouseSignInTime", wareHouseSignInTime);
        }
        if (localExpressCompany != null) {
            obj.put("localExpressCompany", localExpressCompany);
        }
        if (localExpressCode != null) {
            obj.put("localExpressCode", localExpressCode);
        }
        if (weight != null) {
            obj.put("weight", weight);
        }
        if (fee != null) {
            obj.put("fee", fee);
        }
        if (taxFee != null) {
            obj.put("taxFee", taxFee);
        }
        return obj;
    }
}
