/*
 * Describes a named group of spec values with an order number and converts it to and from JSON.
 * The specs array is read element by element through SpecValue.deserialize and written back
 * through each SpecValue's serialize. specName and specs are left out of the output when null.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SpecGroup {

    public String specName;
    // Read with optInt, so a missing or non-numeric specIdOrder becomes 0.
    public int specIdOrder;
    public List<SpecValue> specs;

    public SpecGroup() {
    }

    public static SpecGroup deserialize(String json) throws JSONException {
        JSONObject jobj;
        SpecGroup result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = SpecGroup.deserialize(jobj);
        }
        return result;
    }

    public static SpecGroup deserialize(JSONObject jobj) {
        JSONObject jtmp;
        JSONArray jarr;
        SpecGroup result = null;
        // An object with no keys gives null rather than an empty group.
        if (jobj != null && jobj.length() > 0) {
            result = new SpecGroup();
            if (!jobj.isNull("specName")) {
                result.specName = jobj.optString("specName", null);
            }
            result.specIdOrder = jobj.optInt("specIdOrder");
            jarr = jobj.optJSONArray("specs");
            // A missing specs key leaves specs null; an empty array gives an empty list.
            if (jarr != null) {
                int size = jarr.length();
                result.specs = new ArrayList(size);
                for (int i=0; i<size; i++) {
                    jtmp = jarr.optJSONObject(i);
                    // Entries that are not objects or are {} are skipped. An object holding only
                    // unknown keys is still added, as a SpecValue whose three fields are null.
                    if (jtmp != null && jtmp.length() > 0) {
                        result.specs.add(SpecValue.deserialize(jtmp));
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
        if (this.specName != null) {
            jobj.put("specName", this.specName);
        }
        jobj.put("specIdOrder", this.specIdOrder);
        if (this.specs != null) {
            int size = this.specs.size();
            jarr = new JSONArray();
            SpecValue specValueItem;
            for (int i=0; i<size; i++) {
                specValueItem = (SpecValue)this.specs.get(i);
                // Null elements are dropped, so a list of [a, null] writes a one-entry array.
                if (specValueItem != null) {
                    jtmp = specValueItem.serialize();
                    jarr.put(jtmp);
                }
            }
            jobj.put("specs", jarr);
        }
        return jobj;
    }
}
