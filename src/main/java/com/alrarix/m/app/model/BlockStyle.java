/*
 * Holds four block style values and converts them to and from JSON with org.json. The String
 * overload parses the text and hands the object to the JSONObject overload, which fills the fields
 * key by key. serialize writes them back under the same keys, so an object written and read again
 * keeps its values.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockStyle {

    public int marginBottom;
    public int border;
    public String backgroundColor;
    public String backgroundUrl;

    public BlockStyle() {
    }

    /**
     * Returns null for null or empty text without parsing; malformed text throws JSONException
     * from the JSONObject constructor.
     */
    public static BlockStyle deserialize(String json) throws JSONException {
        JSONObject jobj;
        BlockStyle result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = BlockStyle.deserialize(jobj);
        }
        return result;
    }

    public static BlockStyle deserialize(JSONObject jobj) {
        BlockStyle result = null;
        // An empty object such as {} yields null rather than a BlockStyle with defaults, so
        // callers must check for null.
        if (jobj != null && jobj.length() > 0) {
            result = new BlockStyle();
            // Missing or non-numeric keys read as 0, for both marginBottom and border.
            result.marginBottom = jobj.optInt("marginBottom");
            result.border = jobj.optInt("border");
            // isNull is true for a missing key and for an explicit JSON null, so either case
            // leaves the field null.
            if (!jobj.isNull("backgroundColor")) {
                result.backgroundColor = jobj.optString("backgroundColor", null);
            }
            if (!jobj.isNull("backgroundUrl")) {
                result.backgroundUrl = jobj.optString("backgroundUrl", null);
            }
        }
        return result;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject jobj;
        jobj = new JSONObject();
        jobj.put("marginBottom", this.marginBottom);
        jobj.put("border", this.border);
        // Null strings are left out instead of being written as JSON null; deserialize reads the
        // missing key back as null.
        if (this.backgroundColor != null) {
            jobj.put("backgroundColor", this.backgroundColor);
        }
        if (this.backgroundUrl != null) {
            jobj.put("backgroundUrl", this.backgroundUrl);
        }
        return jobj;
    }
}
