/*
 * Wraps a single boolean so it can travel as a JSON object with one value key, parsed through the
 * String overload and then the JSONObject overload.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BooleanValue {

    public boolean value;

    public BooleanValue() {
    }

    public static BooleanValue deserialize(String json) throws JSONException {
        JSONObject jobj;
        BooleanValue result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = BooleanValue.deserialize(jobj);
        }
        return result;
    }

    public static BooleanValue deserialize(JSONObject jobj) {
        BooleanValue result = null;
        // An empty object gives null, while an object whose value key is missing or not a boolean
        // reads as false.
        if (jobj != null && jobj.length() > 0) {
            result = new BooleanValue();
            result.value = jobj.optBoolean("value");
        }
        return result;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject jobj;
        jobj = new JSONObject();
        jobj.put("value", this.value);
        return jobj;
    }
}
