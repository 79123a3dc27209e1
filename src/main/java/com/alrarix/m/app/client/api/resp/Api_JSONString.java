/*
 * Wraps a whole JSON object as text: deserialize stores the object's string form in value, and
 * serialize puts that text under a "value" key as a string.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_JSONString {

    public String value;


    public static Api_JSONString deserialize(String json) throws JSONException {
        if (null == json || json.isEmpty()) {
            return null;
        }
        JSONObject node = new JSONObject(json);
        return deserialize(node);
    }

    public static Api_JSONString deserialize(JSONObject node) throws JSONException {
        // Null or {} gives null, so value is never set from an empty object.
        if (null == node || node.length() <= 0) {
            return null;
        }
        Api_JSONString base = new Api_JSONString();
        base.value = node.toString();
        return base;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject objNode = new JSONObject();
        if (null != this.value) {
            objNode.put("value", value);
        }
        return objNode;
    }
}
