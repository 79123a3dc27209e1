/*
 * Wraps a single long under the key "value"; serialize always writes that key, so its output
 * deserializes to a non-null LongValue.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LongValue {

	public long value;

    public static LongValue deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? LongValue.deserialize(new JSONObject(str)) : null;
    }

    public static LongValue deserialize(JSONObject json) {
        if ((json != null) && (json.length() > 0)) {
            LongValue obj = new LongValue();
            // A missing or non-numeric value reads as 0, and a fractional 3.9 is truncated to 3.
            obj.value = json.optLong("value");
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("value", this.value);
        return json;
    }

}
