/*
 * Wraps a single int under the key "value"; serialize always writes that key, so its output
 * deserializes to a non-null IntValue.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class IntValue {

	public int value;

    public static IntValue deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? IntValue.deserialize(new JSONObject(str)) : null;
    }

    public static IntValue deserialize(JSONObject json) {
        if ((json != null) && (json.length() > 0)) {
            IntValue obj = new IntValue();
            // A missing or non-numeric value reads as 0, while an empty object returns null
            // instead.
            obj.value = json.optInt("value");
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
