/*
 * Holds two numeric values, onlineTime and curNum, and maps them to and from a JSON object.
 * deserialize(String) parses text and defers to deserialize(JSONObject).
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_PreHeatInfo {

    /**
     * long onlineTime;<br>
     */
    public long onlineTime;

    /**
     * int curNum;<br>
     */
    public int curNum;

    public static Api_USER_PreHeatInfo deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_PreHeatInfo deserialize(final JSONObject json) throws JSONException{
        Api_USER_PreHeatInfo ret = null;

        if (json != null && json.length() > 0) {
            ret = new Api_USER_PreHeatInfo();

            // Missing or non-numeric values read as 0. A fractional curNum such as 3.7 is
            // truncated to 3 by optInt.
            ret.onlineTime = json.optLong("onlineTime");
            ret.curNum = json.optInt("curNum");
        }

        return ret;
    }

    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        // Both fields are always written, even when 0.
        json.put("onlineTime", onlineTime);
        json.put("curNum", curNum);
        return json;
    }
}
