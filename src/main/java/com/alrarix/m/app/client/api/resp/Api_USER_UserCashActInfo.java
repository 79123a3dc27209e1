/*
 * Holds a user's cash account summary, a bound account string plus three integer amounts, and
 * converts it to and from a JSON object. deserialize(String) parses text before deferring to
 * deserialize(JSONObject).
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_UserCashActInfo {

    /**
     * long userId;<br>
     */
    public long userId;

    /**
     * String bindAliAct;<br>
     */
    public String bindAliAct;

    /**
     * int lastestIncome;<br>
     */
    public int lastestIncome;

    /**
     * int totalIncome;<br>
     */
    public int totalIncome;

    /**
     * int actBalance;<br>
     */
    public int actBalance;

    /**
     * Null or empty text returns null. Malformed text throws JSONException.
     */
    public static Api_USER_UserCashActInfo deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_UserCashActInfo deserialize(final JSONObject json) throws JSONException{
        Api_USER_UserCashActInfo ret = null;

        // A null object and {} both yield null.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_UserCashActInfo();

            ret.userId = json.optLong("userId");
            {
                if (!json.isNull("bindAliAct")){
                    ret.bindAliAct = json.optString("bindAliAct", null);
                }
            }
            // Amounts are plain ints. Missing or non-numeric values read as 0, a fraction such as
            // 12.9 is truncated to 12, and no unit conversion is applied.
            ret.lastestIncome = json.optInt("lastestIncome");
            ret.totalIncome = json.optInt("totalIncome");
            ret.actBalance = json.optInt("actBalance");
        }

        return ret;
    }

    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        // Only bindAliAct is omitted when null. The numeric fields are always written.
        json.put("userId", userId);
        {
            if (bindAliAct != null) {
                json.put("bindAliAct", bindAliAct);
            }
        }
        json.put("lastestIncome", lastestIncome);
        json.put("totalIncome", totalIncome);
        json.put("actBalance", actBalance);
        return json;
    }
}
