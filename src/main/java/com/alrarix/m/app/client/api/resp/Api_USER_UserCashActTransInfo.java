/*
 * Converts one cash account transaction entry to and from a JSON object: an integer income, a
 * reason text, and two long values, gmtOrder and gmtCreate. deserialize(String) parses text and
 * defers to deserialize(JSONObject), which Api_USER_UserCashActTransList calls for each element.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_UserCashActTransInfo {

    /**
     * int income;<br>
     */
    public int income;

    /**
     * String reason;<br>
     */
    public String reason;

    /**
     * long gmtOrder;<br>
     */
    public long gmtOrder;

    /**
     * long gmtCreate;<br>
     */
    public long gmtCreate;

    public static Api_USER_UserCashActTransInfo deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_UserCashActTransInfo deserialize(final JSONObject json) throws JSONException{
        Api_USER_UserCashActTransInfo ret = null;

        // A null object and {} both yield null.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_UserCashActTransInfo();

            // income reads as 0 when missing. A negative value is kept as sent.
            ret.income = json.optInt("income");
            {
                if (!json.isNull("reason")){
                    ret.reason = json.optString("reason", null);
                }
            }
            // Both long values read as 0 when missing or not numeric, so 0 also means absent.
            ret.gmtOrder = json.optLong("gmtOrder");
            ret.gmtCreate = json.optLong("gmtCreate");
        }

        return ret;
    }

    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        json.put("income", income);
        {
            if (reason != null) {
                json.put("reason", reason);
            }
        }
        json.put("gmtOrder", gmtOrder);
        json.put("gmtCreate", gmtCreate);
        return json;
    }
}
