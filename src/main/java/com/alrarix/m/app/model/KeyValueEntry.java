/*
 * Maps a pair of optional strings; each stays null when its key is missing or JSON null and is
 * omitted from serialize when null.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValueEntry {

	public String key;

	public String value;

    public static KeyValueEntry deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? KeyValueEntry.deserialize(new JSONObject(str)) : null;
    }

    public static KeyValueEntry deserialize(JSONObject json) {
        // An empty object returns null, so an entry serialized with both fields null does not
        // survive a round trip.
        if ((json != null) && (json.length() > 0)) {
            KeyValueEntry obj = new KeyValueEntry();
            // A non-string value such as 5 is stored as its text "5".
            if (!json.isNull("key"))
                obj.key = json.optString("key", null);
            if (!json.isNull("value"))
                obj.value = json.optString("value", null);
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (this.key != null)
            json.put("key", this.key);
        if (this.value != null)
            json.put("value", this.value);
        return json;
    }

}
