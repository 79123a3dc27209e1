/*
 * Maps one category record between its fields and a flat JSON object. Parsing goes from text to
 * JSONObject and then field by field, and serialize writes back the same keys. Numeric keys are
 * always written, while string keys appear only when set, so a missing string key and a JSON null
 * both come back as null.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Category {

    public long id;
    public String name;
    public long pid;
    public int enable;
    public String testlink;
    public int weight;
    public String kName;
    public String categoryIds;
    public String selectItems;
    public int pageShow;
    public String iconUrl;
    public String linkUrl;
    public int level;

    public Category() {
    }

    /**
     * Null or empty text returns null; invalid JSON throws JSONException.
     */
    public static Category deserialize(String json) throws JSONException {
        JSONObject jobj;
        Category result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = Category.deserialize(jobj);
        }
        return result;
    }

    public static Category deserialize(JSONObject jobj) {
        Category result = null;
        // An object with no keys yields null, not an empty Category.
        if (jobj != null && jobj.length() > 0) {
            result = new Category();
            // optLong and optInt give 0 when the key is missing or not a number, so an id of 0
            // cannot be told apart from an absent id.
            result.id = jobj.optLong("id");
            if (!jobj.isNull("name")) {
                // optString turns a present non-string value such as 5 into the text "5"; the
                // isNull guard keeps absent and null keys as Java null.
                result.name = jobj.optString("name", null);
            }
            result.pid = jobj.optLong("pid");
            result.enable = jobj.optInt("enable");
            if (!jobj.isNull("testlink")) {
                result.testlink = jobj.optString("testlink", null);
            }
            result.weight = jobj.optInt("weight");
            if (!jobj.isNull("kName")) {
                result.kName = jobj.optString("kName", null);
            }
            if (!jobj.isNull("categoryIds")) {
                result.categoryIds = jobj.optString("categoryIds", null);
            }
            if (!jobj.isNull("selectItems")) {
                result.selectItems = jobj.optString("selectItems", null);
            }
            result.pageShow = jobj.optInt("pageShow");
            if (!jobj.isNull("iconUrl")) {
                result.iconUrl = jobj.optString("iconUrl", null);
            }
            if (!jobj.isNull("linkUrl")) {
                result.linkUrl = jobj.optString("linkUrl", null);
            }
            result.level = jobj.optInt("level");
        }
        return result;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject jobj;
        jobj = new JSONObject();
        // Every primitive field is written, so a Category built with the no-argument constructor
        // serializes with id, pid, enable, weight, pageShow and level all set to 0.
        jobj.put("id", this.id);
        if (this.name != null) {
            jobj.put("name", this.name);
        }
        jobj.put("pid", this.pid);
        jobj.put("enable", this.enable);
        if (this.testlink != null) {
            jobj.put("testlink", this.testlink);
        }
        jobj.put("weight", this.weight);
        if (this.kName != null) {
            jobj.put("kName", this.kName);
        }
        if (this.categoryIds != null) {
            jobj.put("categoryIds", this.categoryIds);
        }
        if (this.selectItems != null) {
            jobj.put("selectItems", this.selectItems);
        }
        jobj.put("pageShow", this.pageShow);
        if (this.iconUrl != null) {
            jobj.put("iconUrl", this.iconUrl);
        }
        if (this.linkUrl != null) {
            jobj.put("linkUrl", this.linkUrl);
        }
        jobj.put("level", this.level);
        return jobj;
    }
}
