/*
 * Holds the device credentials returned on registration (token, numeric id and secret) and maps
 * them to and from a JSON object. deserialize(String) parses text and defers to
 * deserialize(JSONObject).
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_RegisterResp {

    /**
     * String deviceToken;<br>
     * 设备令牌
     */
    public String deviceToken;

    /**
     * long deviceId;<br>
     * 设备id
     */
    public long deviceId;

    /**
     * String deviceSecret;<br>
     * 设备秘钥
     */
    public String deviceSecret;

    /**
     * Null or empty text returns null. Malformed text throws JSONException.
     */
    public static Api_USER_RegisterResp deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_RegisterResp deserialize(final JSONObject json) throws JSONException{
        Api_USER_RegisterResp ret = null;

        // A null object and {} both yield null.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_RegisterResp();

            {
                // Absent or JSON-null strings stay null, and serialize then leaves them out.
                if (!json.isNull("deviceToken")){
                    ret.deviceToken = json.optString("deviceToken", null);
                }
            }
            // A missing or non-numeric deviceId reads as 0 and is always written back.
            ret.deviceId = json.optLong("deviceId");
            {
                if (!json.isNull("deviceSecret")){
                    ret.deviceSecret = json.optString("deviceSecret", null);
                }
            }
        }

        return ret;
    }

    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        {
            if (deviceToken != null) {
                json.put("deviceToken", deviceToken);
            }
        }
        json.put("deviceId", deviceId);
        {
            if (deviceSecret != null) {
                json.put("deviceSecret", deviceSecret);
            }
        }
        return json;
    }
}
