/*
 * Carries a list of CommentIntegral2 pairs under the value key, handing each element to
 * CommentIntegral2.deserialize when reading and to its serialize when writing. Reading and writing
 * are not exact inverses, because empty or non-object entries and null elements are dropped along
 * the way.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CommentIntegralList2 {

    // Raw list expected to hold CommentIntegral2 objects; the cast in serialize throws
    // ClassCastException for anything else.
    public List value;

    public CommentIntegralList2() {
    }

    public static CommentIntegralList2 deserialize(String json) throws JSONException {
        JSONObject jobj;
        CommentIntegralList2 result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = CommentIntegralList2.deserialize(jobj);
        }
        return result;
    }

    public static CommentIntegralList2 deserialize(JSONObject jobj) {
        JSONObject jtmp;
        JSONArray jarr;
        CommentIntegralList2 result = null;
        if (jobj != null && jobj.length() > 0) {
            result = new CommentIntegralList2();
            // A missing value key leaves the list null, while an empty array gives an empty list;
            // serialize writes the key only in the second case.
            jarr = jobj.optJSONArray("value");
            if (jarr != null) {
                int size = jarr.length();
                result.value = new ArrayList(size);
                for (int i=0; i<size; i++) {
                    jtmp = jarr.optJSONObject(i);
                    // Skipped entries are not added, so positions shift: an array of [{},
                    // {"commentId":7}] yields a one-element list holding commentId 7.
                    if (jtmp != null && jtmp.length() > 0) {
                        result.value.add(CommentIntegral2.deserialize(jtmp));
                    }
                }
            }
        }
        return result;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject jobj, jtmp;
        JSONArray jarr;
        jobj = new JSONObject();
        if (this.value != null) {
            int size = this.value.size();
            jarr = new JSONArray();
            CommentIntegral2 objectItem;
            for (int i=0; i<size; i++) {
                objectItem = (CommentIntegral2)this.value.get(i);
                if (objectItem != null) {
                    jtmp = objectItem.serialize();
                    jarr.put(jtmp);
                }
            }
            // An empty list is still written, as value: [].
            jobj.put("value", jarr);
        }
        return jobj;
    }
}
