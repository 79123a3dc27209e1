/*
 * Carries a list of Category objects as the array under the value key. deserialize walks the array
 * and hands each element to Category.deserialize. serialize walks the list, calls each element's
 * serialize, and stores the rebuilt array.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CategoryList {

    // Raw list meant to hold Category elements; serialize casts each element to Category, so any
    // other element type throws ClassCastException there.
    public List value;

    public CategoryList() {
    }

    public static CategoryList deserialize(String json) throws JSONException {
        JSONObject jobj;
        CategoryList result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = CategoryList.deserialize(jobj);
        }
        return result;
    }

    public static CategoryList deserialize(JSONObject jobj) {
        JSONObject jtmp;
        JSONArray jarr;
        CategoryList result = null;
        if (jobj != null && jobj.length() > 0) {
            result = new CategoryList();
            // When value is missing or not an array, the list field stays null rather than
            // becoming empty.
            jarr = jobj.optJSONArray("value");
            if (jarr != null) {
                int size = jarr.length();
                result.value = new ArrayList(size);
                for (int i=0; i<size; i++) {
                    jtmp = jarr.optJSONObject(i);
                    // Entries that are not objects or are empty objects are skipped, so the list
                    // can be shorter than the array: [{"id":1},{},5] gives one Category.
                    if (jtmp != null && jtmp.length() > 0) {
                        result.value.add(Category.deserialize(jtmp));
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
            Category objectItem;
            for (int i=0; i<size; i++) {
                objectItem = (Category)this.value.get(i);
                // Null elements are dropped, so the written array can be shorter than the list.
                if (objectItem != null) {
                    jtmp = objectItem.serialize();
                    jarr.put(jtmp);
                }
            }
            jobj.put("value", jarr);
        }
        return jobj;
    }
}
