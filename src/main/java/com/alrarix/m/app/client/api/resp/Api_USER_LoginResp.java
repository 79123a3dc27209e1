/*
 * Holds the fields of a login response and maps them to and from a flat JSON object.
 * deserialize(String) parses text and defers to deserialize(JSONObject), which reads each key on
 * its own; serialize writes them back under the same key names. Absent string keys stay null and
 * are left out again on output. The long and boolean fields are always written, so a round trip
 * turns a missing number into 0 and a missing flag into false.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_LoginResp {

    /**
     * String token;<br>
     */
    public String token;

    /**
     * long expire;<br>
     */
    public long expire;

    /**
     * long userId;<br>
     */
    public long userId;

    /**
     * String csrfToken;<br>
     */
    public String csrfToken;

    /**
     * String redirectUrl;<br>
     */
    public String redirectUrl;

    /**
     * String tempToken;<br>
     */
    public String tempToken;

    /**
     * boolean hasPswd;<br>
     */
    public boolean hasPswd;

    /**
     * boolean hasBindMobile;<br>
     */
    public boolean hasBindMobile;

    /**
     * String cookieInfo;<br>
     */
    public String cookieInfo;

    /**
     * boolean hasCoupon;<br>
     */
    public boolean hasCoupon;

    /**
     * Returns null for null or empty text. Malformed text throws JSONException from the JSONObject
     * constructor.
     */
    public static Api_USER_LoginResp deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_LoginResp deserialize(final JSONObject json) throws JSONException{
        Api_USER_LoginResp ret = null;

        // An empty object yields null rather than a response filled with default values.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_LoginResp();

            {
                // isNull is true both for an absent key and for an explicit JSON null, so either
                // case leaves token null. A non-string value such as a number is stored as its
                // text by optString.
                if (!json.isNull("token")){
                    ret.token = json.optString("token", null);
                }
            }
            // optLong gives 0 when the key is missing or its value cannot be read as a number, so
            // a 0 here cannot be told apart from an absent value.
            ret.expire = json.optLong("expire");
            ret.userId = json.optLong("userId");
            {
                if (!json.isNull("csrfToken")){
                    ret.csrfToken = json.optString("csrfToken", null);
                }
            }
            {
                if (!json.isNull("redirectUrl")){
                    ret.redirectUrl = json.optString("redirectUrl", null);
                }
            }
            {
                if (!json.isNull("tempToken")){
                    ret.tempToken = json.optString("tempToken", null);
                }
            }
            // optBoolean gives false when the key is missing, so false also covers the absent
            // case.
            ret.hasPswd = json.optBoolean("hasPswd");
            ret.hasBindMobile = json.optBoolean("hasBindMobile");
            {
                if (!json.isNull("cookieInfo")){
                    ret.cookieInfo = json.optString("cookieInfo", null);
                }
            }
            ret.hasCoupon = json.optBoolean("hasCoupon");
        }

        return ret;
    }

    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        {
            if (token != null) {
                json.put("token", token);
            }
        }
        // Primitive fields have no null state, so they are written every time, even when left at
        // 0.
        json.put("expire", expire);
        json.put("userId", userId);
        {
            if (csrfToken != null) {
                json.put("csrfToken", csrfToken);
            }
        }
        {
            if (redirectUrl != null) {
                json.put("redirectUrl", redirectUrl);
            }
        }
        {
            if (tempToken != null) {
                json.put("tempToken", tempToken);
            }
        }
        json.put("hasPswd", hasPswd);
        json.put("hasBindMobile", hasBindMobile);
        {
            if (cookieInfo != null) {
                json.put("cookieInfo", cookieInfo);
            }
        }
        json.put("hasCoupon", hasCoupon);
        return json;
    }
}
