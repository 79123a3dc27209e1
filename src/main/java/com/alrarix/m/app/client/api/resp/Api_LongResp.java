/*
 * Wraps a single long under the "value" key for JSON reading and writing.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_LongResp {

    public long value;


    public static Api_LongResp deserialize(String json) throws JSONException {
        if (null == json || json.isEmpty()) {
            return null;
        }
        JSONObject node = new JSONObject(json);
        return deserialize(node);
    }

    public static Api_LongResp deserialize(JSONObject node) throws JSONException {
        // Null or {} gives null, while any other object gives an instance whose value is 0 when
        // "value" is missing or not numeric.
        if (null == node || node.length() <= 0) {
            return null;
        }
        Api_LongResp base = new Api_LongResp();
        base.value = node.optLong("value");
        return base;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject objNode = new JSONObject();
        objNode.put("value", value);
        return objNode;
    }
}
