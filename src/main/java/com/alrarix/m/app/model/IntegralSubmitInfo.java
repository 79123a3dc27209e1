/*
 * Maps four optional text values to and from JSON. The string overload parses the text and hands
 * off to the JSONObject overload, which copies each key that is present and not JSON null.
 * serialize writes back only the non-null fields, so a round trip keeps absent keys absent.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralSubmitInfo {

    public String couponCode;
    public String integral;
    public String submitKey;
    public String userIntegral;
    
    /* Deserialize a Json String to this Java Object, return null for empty input. */
    public static IntegralSubmitInfo deserialize(String jsonString) throws JSONException {
        if (jsonString == null || jsonString.isEmpty())
            return null;

        JSONObject jsonObject = new JSONObject(jsonString);
        return deserialize(jsonObject);
    }

    /* Deserialize a JSONObject to this Java Object, return null for empty input. */
    public static IntegralSubmitInfo deserialize(JSONObject jsonObject) {
        // An empty object counts as no input. An instance whose four fields are all null
        // serializes to {}, and feeding that back here returns null rather than an empty instance.
        if (jsonObject == null || jsonObject.length() <= 0)
            return null;

        IntegralSubmitInfo out = new IntegralSubmitInfo();
        String jo;

        // isNull is true both for a missing key and for JSON null, so the field stays null in
        // either case. A number such as 50 under integral comes back as the text "50".
        if (!jsonObject.isNull("couponCode")) {
            jo = jsonObject.optString("couponCode", null);
			out.couponCode = jo;
		}
        if (!jsonObject.isNull("integral")) {
            jo = jsonObject.optString("integral", null);
			out.integral = jo;
		}
        if (!jsonObject.isNull("submitKey")) {
            jo = jsonObject.optString("submitKey", null);
			out.submitKey = jo;
		}
        if (!jsonObject.isNull("userIntegral")) {
            jo = jsonObject.optString("userIntegral", null);
			out.userIntegral = jo;
		}
        
        return out;
    }

    /* Serialize this Java Object to a JSONObject. */
    public JSONObject serialize() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (couponCode != null) {
			jsonObject.put("couponCode", couponCode);
		}
        if (integral != null) {
			jsonObject.put("integral", integral);
		}
        if (submitKey != null) {
			jsonObject.put("submitKey", submitKey);
		}
        if (userIntegral != null) {
			jsonObject.put("userIntegral", userIntegral);
		}
        
        return jsonObject;
    }
}
