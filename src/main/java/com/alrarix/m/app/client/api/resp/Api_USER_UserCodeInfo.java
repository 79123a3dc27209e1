/*
 * Holds one code record, with numeric id and userId, code and status strings, and a long
 * receiveTime, and converts it to and from a JSON object. deserialize(String) parses text and
 * defers to deserialize(JSONObject).
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_UserCodeInfo {

    /**
     * long id;<br>
     */
    public long id;

    /**
     * String code;<br>
     * 邀请码
     */
    public String code;

    /**
     * long userId;<br>
     * 用户Id
     */
    public long userId;

    /**
     * String status;<br>
     * 状态
     */
    public String status;

    /**
     * long receiveTime;<br>
     * 接收时间
     */
    public long receiveTime;

    /**
     * Null or empty text returns null. Malformed text throws JSONException.
     */
    public static Api_USER_UserCodeInfo deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_UserCodeInfo deserialize(final JSONObject json) throws JSONException{
        Api_USER_UserCodeInfo ret = null;

        // A null object and {} both yield null.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_UserCodeInfo();

            ret.id = json.optLong("id");
            {
                if (!json.isNull("code")){
                    ret.code = json.optString("code", null);
                }
            }
            ret.userId = json.optLong("userId");
            {
                // status is kept as free text. An absent key or JSON null leaves it null, and a
                // numeric status such as 1 is stored as "1".
                if (!json.isNull("status")){
                    ret.status = json.optString("status", null);
                }
            }
            ret.receiveTime = json.optLong("receiveTime");
        }

        return ret;
    }

    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        // id, userId and receiveTime are always written, as 0 when unset. code and status are
        // omitted when null.
        json.put("id", id);
        {
            if (code != null) {
                json.put("code", code);
            }
        }
        json.put("userId", userId);
        {
            if (status != null) {
                json.put("status", status);
            }
        }
        json.put("receiveTime", receiveTime);
        return json;
    }
}
