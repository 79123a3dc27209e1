/*
 * Wraps a single int under the "value" key for JSON reading and writing, like the long-valued
 * wrapper but with int range.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_NumberResp {

    public int value;


    public static Api_NumberResp deserialize(String json) throws JSONException {
        if (null == json || json.isEmpty()) {
            return null;
        }
        JSONObject node = new JSONObject(json);
        return deserialize(node);
    }

    public static Api_NumberResp deserialize(JSONObject node) throws JSONException {
        if (null == node || node.length() <= 0) {
            return null;
        }
        Api_NumberResp base = new Api_NumberResp();
        // optInt gives 0 for a missing or non-numeric value and drops any fraction, so 3.7 reads
        // as 3.
        base.value = node.optInt("value");
        return base;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject objNode = new JSONObject();
        objNode.put("value", value);
        return objNode;
    }
}
