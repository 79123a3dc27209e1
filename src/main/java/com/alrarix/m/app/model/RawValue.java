/*
 * Captures a whole JSON object as text rather than mapping named fields.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RawValue {

	public String value;

    public static RawValue deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? RawValue.deserialize(new JSONObject(str)) : null;
    }

    public static RawValue deserialize(JSONObject json) {
        if ((json != null) && (json.length() > 0)) {
            RawValue obj = new RawValue();
            // value receives the full serialized text of the input object, not its "value" member,
            // while an empty object returns null instead.
            obj.value = json.toString();
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        // serialize writes value as a single string under the key "value".
        if (this.value != null)
            json.put("value", this.value);
        return json;
    }

}
