/*
 * Links an item id with an optional SkuSpecTuple and converts both to and from JSON, handing the
 * nested tuple to SkuSpecTuple's own deserialize and serialize.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuItemRef {

    public long itemId;
    public SkuSpecTuple skuSpecTuple;

    public SkuItemRef() {
    }

    public static SkuItemRef deserialize(String json) throws JSONException {
        JSONObject jobj;
        SkuItemRef result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = SkuItemRef.deserialize(jobj);
        }
        return result;
    }

    public static SkuItemRef deserialize(JSONObject jobj) {
        JSONObject jtmp;
        SkuItemRef result = null;
        if (jobj != null && jobj.length() > 0) {
            result = new SkuItemRef();
            result.itemId = jobj.optLong("itemId");
            // If skuSpecTuple is missing, not an object or empty, optJSONObject or
            // SkuSpecTuple.deserialize yields null, so the field stays null.
            jtmp = jobj.optJSONObject("skuSpecTuple");
            result.skuSpecTuple = SkuSpecTuple.deserialize(jtmp);
        }
        return result;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject jobj, jtmp;
        jobj = new JSONObject();
        jobj.put("itemId", this.itemId);
        // A null tuple leaves the key out, which deserialize reads back as null.
        if (this.skuSpecTuple != null) {
            jtmp = this.skuSpecTuple.serialize();
            jobj.put("skuSpecTuple", jtmp);
        }
        return jobj;
    }
}
