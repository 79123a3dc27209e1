/*
 * Pairs a sku id with a list of spec id strings and converts them to and from JSON. Spec ids keep
 * their array positions, including null slots, so serialize writes them back in the same order.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SkuSpecTuple {

    public long skuId;
    // Raw list of String elements; serialize casts each one to String, so any other element type
    // throws ClassCastException there.
    public List specIds;

    public SkuSpecTuple() {
    }

    public static SkuSpecTuple deserialize(String json) throws JSONException {
        JSONObject jobj;
        SkuSpecTuple result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = SkuSpecTuple.deserialize(jobj);
        }
        return result;
    }

    public static SkuSpecTuple deserialize(JSONObject jobj) {
        JSONArray jarr;
        SkuSpecTuple result = null;
        // Null or an object with no keys yields null; SkuItemRef and GoodsDetail pass
        // optJSONObject results here and so end up with a null tuple field.
        if (jobj != null && jobj.length() > 0) {
            result = new SkuSpecTuple();
            result.skuId = jobj.optLong("skuId");
            jarr = jobj.optJSONArray("specIds");
            if (jarr != null) {
                int size = jarr.length();
                result.specIds = new ArrayList(size);
                for (int i=0; i<size; i++) {
                    if (!jarr.isNull(i)) {
                        // A numeric id such as 12 is read as the text "12".
                        result.specIds.add(jarr.optString(i, null));
                    } else {
                        // The list size is i here, since every earlier index added one element, so
                        // this appends a null in place of the JSON null.
                        result.specIds.add(i, null);
                    }
                }
            }
        }
        return result;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject jobj;
        JSONArray jarr;
        jobj = new JSONObject();
        jobj.put("skuId", this.skuId);
        // A null list leaves specIds out, while an empty list writes [].
        if (this.specIds != null) {
            int size = this.specIds.size();
            jarr = new JSONArray();
            String stringValue;
            for (int i=0; i<size; i++) {
                stringValue = (String)this.specIds.get(i);
                jarr.put(stringValue);
            }
            jobj.put("specIds", jarr);
        }
        return jobj;
    }
}
