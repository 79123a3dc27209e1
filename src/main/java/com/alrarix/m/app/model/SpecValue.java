/*
 * Holds a spec id, a value string and a url, all as strings, and converts them to and from a JSON
 * object. Each key is read only when present and not JSON null, and written only when non-null, so
 * absent and null values both come back as Java null.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecValue {

    public String specId;
    public String specValue;
    public String url;

    public SpecValue() {
    }

    public static SpecValue deserialize(String json) throws JSONException {
        JSONObject jobj;
        SpecValue result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = SpecValue.deserialize(jobj);
        }
        return result;
    }

    public static SpecValue deserialize(JSONObject jobj) {
        SpecValue result = null;
        // An object with only unknown keys still passes this test and yields a SpecValue whose
        // fields are all null; only {} or a null object yields null.
        if (jobj != null && jobj.length() > 0) {
            result = new SpecValue();
            if (!jobj.isNull("specId")) {
                // specId is read as a string, so a numeric id such as 3 becomes "3".
                result.specId = jobj.optString("specId", null);
            }
            if (!jobj.isNull("specValue")) {
                result.specValue = jobj.optString("specValue", null);
            }
            if (!jobj.isNull("url")) {
                result.url = jobj.optString("url", null);
            }
        }
        return result;
    }

    /**
     * A SpecValue with all fields null serializes to {}, which deserialize turns back into null
     * rather than an empty SpecValue.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject jobj;
        jobj = new JSONObject();
        if (this.specId != null) {
            jobj.put("specId", this.specId);
        }
        if (this.specValue != null) {
            jobj.put("specValue", this.specValue);
        }
        if (this.url != null) {
            jobj.put("url", this.url);
        }
        return jobj;
    }
}
