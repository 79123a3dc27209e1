/*
 * Holds an ordered list of key/value pairs that is read from and written to a JSON array under
 * "keyValue", with each entry handled by KeyValueEntry.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyValueBundle {

	public List<KeyValueEntry> keyValue;

    public static KeyValueBundle deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? KeyValueBundle.deserialize(new JSONObject(str)) : null;
    }

    public static KeyValueBundle deserialize(JSONObject json) {
        if ((json != null) && (json.length() > 0)) {
            KeyValueBundle obj = new KeyValueBundle();
            {
                // The list stays null when the key is missing or not an array, and serialize then
                // leaves the key out.
                JSONArray jarray = json.optJSONArray("keyValue");
                if (jarray != null) {
                    int n = jarray.length();
                    obj.keyValue = new ArrayList(n);
                    for (int i = 0; i < n; i++) {
                        JSONObject item = jarray.optJSONObject(i);
                        // Non-object and empty-object entries are dropped, so the list can be
                        // shorter than the array; because item is non-empty,
                        // KeyValueEntry.deserialize never adds null.
                        if ((item != null) && (item.length() > 0))
                            obj.keyValue.add(KeyValueEntry.deserialize(item));
                    }
                }
            }
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        // Null list elements are skipped, and an entry whose key and value are both null is
        // written as {}, which a later deserialize drops.
        if (this.keyValue != null) {
            JSONArray jarray = new JSONArray();
            List<KeyValueEntry> list0 = this.keyValue;
            for (final KeyValueEntry elem : list0) {
                if (elem != null)
                    jarray.put(elem.serialize());
            }
            json.put("keyValue", jarray);
        }
        return json;
    }

}
