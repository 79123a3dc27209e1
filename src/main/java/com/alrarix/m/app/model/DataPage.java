/*
 * Represents one page of string data with a flag for more results and a list id, read from and
 * written to JSON. Unlike the object lists, strings in datas keep their positions, because null
 * array slots are kept as null elements.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DataPage {

    // Raw list of String elements; serialize casts each one to String.
    public List datas;
    public boolean hasMore;
    public int listId;

    public DataPage() {
    }

    public static DataPage deserialize(String json) throws JSONException {
        JSONObject jobj;
        DataPage result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = DataPage.deserialize(jobj);
        }
        return result;
    }

    public static DataPage deserialize(JSONObject jobj) {
        JSONArray jarr;
        DataPage result = null;
        if (jobj != null && jobj.length() > 0) {
            result = new DataPage();
            jarr = jobj.optJSONArray("datas");
            if (jarr != null) {
                int size = jarr.length();
                result.datas = new ArrayList(size);
                for (int i=0; i<size; i++) {
                    if (!jarr.isNull(i)) {
                        // Non-string entries are turned into their text, so the number 3 becomes
                        // "3".
                        result.datas.add(jarr.optString(i, null));
                    } else {
                        // The list size equals i here, since every earlier index added exactly one
                        // element, so inserting at i appends and the list length matches the array
                        // length.
                        result.datas.add(i, null);
                    }
                }
            }
            // A missing hasMore reads as false, and a missing listId reads as 0.
            result.hasMore = jobj.optBoolean("hasMore");
            result.listId = jobj.optInt("listId");
        }
        return result;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject jobj;
        JSONArray jarr;
        jobj = new JSONObject();
        if (this.datas != null) {
            int size = this.datas.size();
            jarr = new JSONArray();
            String stringValue;
            for (int i=0; i<size; i++) {
                stringValue = (String)this.datas.get(i);
                // Null elements are passed to put as they are, not skipped as in the object lists.
                jarr.put(stringValue);
            }
            jobj.put("datas", jarr);
        }
        jobj.put("hasMore", this.hasMore);
        jobj.put("listId", this.listId);
        return jobj;
    }
}
