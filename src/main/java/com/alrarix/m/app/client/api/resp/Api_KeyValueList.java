/*
 * Maps a list of KeyValueEntry items under the "keyValue" key to and from a JSONObject, passing
 * each element to KeyValueEntry's own deserialize and serialize.
 */
package com.alrarix.m.app.client.api.resp;

import com.alrarix.m.app.model.KeyValueEntry;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_KeyValueList {

    public List<KeyValueEntry> keyValue;


    public static Api_KeyValueList deserialize(String json) throws JSONException {
        if (null == json || json.isEmpty()) {
            return null;
        }
        JSONObject node = new JSONObject(json);
        return deserialize(node);
    }

    /**
     * Null or {} returns null; an object without a "keyValue" array returns an instance whose list
     * stays null.
     */
    public static Api_KeyValueList deserialize(JSONObject node) throws JSONException {
        if (null == node || node.length() <= 0) {
            return null;
        }
        Api_KeyValueList base = new Api_KeyValueList();
        JSONArray tmp0 = node.optJSONArray("keyValue");
        if (tmp0 != null) {
            base.keyValue = new ArrayList<KeyValueEntry>(tmp0.length());
            // The length is read once; elements that are null, not objects or empty are skipped,
            // so the list can be shorter than the array.
            for (int i0 = 0, c0 = tmp0.length(); i0 < c0; i0++) {
                JSONObject tmp1 = tmp0.optJSONObject(i0);
                if (null != tmp1 && tmp1.length() > 0) {
                    base.keyValue.add(KeyValueEntry.deserialize(tmp1));
                }
            }
        }
        return base;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject objNode = new JSONObject();
        // A null list omits the key, an empty one writes [], and null entries are skipped.
        if (null != this.keyValue) {
            JSONArray arrNode0 = new JSONArray();
            for (KeyValueEntry p0 : this.keyValue) {
                if (null != p0) {
                    arrNode0.put(p0.serialize());
                }
            }
            objNode.put("keyValue", arrNode0);
        }
        return objNode;
    }
}
