/*
 * Maps a goods detail record between its fields and a JSON object: images, a spec tuple, an
 * attribute list, three category levels and price text. Parsing goes from text to JSONObject and
 * then key by key. Nested objects go to MediaInfo2, SkuSpecTuple and KeyValueEntry deserialize,
 * each array through its own per-element loop. serialize writes the same keys and calls each
 * nested object's serialize. Primitive ids are always written; strings, lists and the tuple are
 * written only when non-null.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * images holds MediaInfo2 and attributes holds KeyValueEntry.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class GoodsDetail {

    public long skuId;
    public List<MediaInfo2> images;
    public String title;
    public String subtitle;
    public String brand;
    public String recommend;
    public String description;
    public SkuSpecTuple skuSpecTuple;
    public List<KeyValueEntry> attributes;
    public String tags;
    public long categoryId;
    public String categoryName;
    // Held as text and read with optString, so a numeric JSON value becomes its text form, such as
    // 20 becoming "20".
    public String originRetailPrice;
    public String currencySymbol;
    public long secondaryCategoryId;
    public String secondaryCategoryName;
    public long thirdCategoryId;
    public String thirdCategoryName;
    public String brandNation;

    public GoodsDetail() {
    }

    // Null or empty text returns null; invalid JSON throws JSONException.
    public static GoodsDetail deserialize(String json) throws JSONException {
        JSONObject jobj;
        GoodsDetail result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = GoodsDetail.deserialize(jobj);
        }
        return result;
    }

    public static GoodsDetail deserialize(JSONObject jobj) {
        JSONArray jarr;
        JSONObject jtmp;
        GoodsDetail result = null;
        // An object with no keys yields null, so {} gives no GoodsDetail at all.
        if (jobj != null && jobj.length() > 0) {
            result = new GoodsDetail();
            result.skuId = jobj.optLong("skuId");
            // A missing images key leaves images null; only an actual array creates the list.
            jarr = jobj.optJSONArray("images");
            if (jarr != null) {
                int size = jarr.length();
                result.images = new ArrayList(size);
                for (int i=0; i<size; i++) {
                    jtmp = jarr.optJSONObject(i);
                    // Non-object and empty-object entries are skipped, so the list may be shorter
                    // than the array and positions shift.
                    if (jtmp != null && jtmp.length() > 0) {
                        result.images.add(MediaInfo2.deserialize(jtmp));
                    }
                }
            }
            if (!jobj.isNull("title")) {
                result.title = jobj.optString("title", null);
            }
            if (!jobj.isNull("subtitle")) {
                result.subtitle = jobj.optString("subtitle", null);
            }
            if (!jobj.isNull("brand")) {
                result.brand = jobj.optString("brand", null);
            }
            if (!jobj.isNull("recommend")) {
                result.recommend = jobj.optString("recommend", null);
            }
            if (!jobj.isNull("description")) {
                result.description = jobj.optString("description", null);
            }
            // optJSONObject returns null when the key is missing or not an object, and
            // SkuSpecTuple.deserialize turns null or {} into null, so skuSpecTuple stays null in
            // those cases.
            jtmp = jobj.optJSONObject("skuSpecTuple");
            result.skuSpecTuple = SkuSpecTuple.deserialize(jtmp);
            // Attributes follow the same rules as images: null when the key is absent, with
            // entries skipped when they are not non-empty objects.
            jarr = jobj.optJSONArray("attributes");
            if (jarr != null) {
                int size = jarr.length();
                result.attributes = new ArrayList(size);
                for (int i=0; i<size; i++) {
                    jtmp = jarr.optJSONObject(i);
                    if (jtmp != null && jtmp.length() > 0) {
                        result.attributes.add(KeyValueEntry.deserialize(jtmp));
                    }
                }
            }
            if (!jobj.isNull("tags")) {
                result.tags = jobj.optString("tags", null);
            }
            // Missing or non-numeric category ids read as 0, as do secondaryCategoryId and
            // thirdCategoryId below.
            result.categoryId = jobj.optLong("categoryId");
            if (!jobj.isNull("categoryName")) {
                result.categoryName = jobj.optString("categoryName", null);
            }
            if (!jobj.isNull("originRetailPrice")) {
                result.originRetailPrice = jobj.optString("originRetailPrice", null);
            }
            if (!jobj.isNull("currencySymbol")) {
                result.currencySymbol = jobj.optString("currencySymbol", null);
            }
            result.secondaryCategoryId = jobj.optLong("secondaryCategoryId");
            if (!jobj.isNull("secondaryCategoryName")) {
                result.secondaryCategoryName = jobj.optString("secondaryCategoryName", null);
            }
            result.thirdCategoryId = jobj.optLong("thirdCategoryId");
            if (!jobj.isNull("thirdCategoryName")) {
                result.thirdCategoryName = jobj.optString("thirdCategoryName", null);
            }
            if (!jobj.isNull("brandNation")) {
                result.brandNation = jobj.optString("brandNation", null);
            }
        }
        return result;
    }

    // A GoodsDetail built with the no-argument constructor serializes to just skuId, categoryId,
    // secondaryCategoryId and thirdCategoryId, all 0.
    public JSONObject serialize() throws JSONException {
        JSONObject jobj, jtmp;
        JSONArray jarr;
        jobj = new JSONObject();
        jobj.put("skuId", this.skuId);
        if (this.images != null) {
            int size = this.images.size();
            jarr = new JSONArray();
            MediaInfo2 objectItem;
            for (int i=0; i<size; i++) {
                objectItem = this.images.get(i);
                // Null images are left out of the array, so a list of [a, null, b] writes two
                // entries.
                if (objectItem != null) {
                    jtmp = objectItem.serialize();
                    jarr.put(jtmp);
                }
            }
            jobj.put("images", jarr);
        }
        if (this.title != null) {
            jobj.put("title", this.title);
        }
        if (this.subtitle != null) {
            jobj.put("subtitle", this.subtitle);
        }
        if (this.brand != null) {
            jobj.put("brand", this.brand);
        }
        if (this.recommend != null) {
            jobj.put("recommend", this.recommend);
        }
        if (this.description != null) {
            jobj.put("description", this.description);
        }
        // The tuple is written as a nested object only when present; deserialize reads its absence
        // back as null.
        if (this.skuSpecTuple != null) {
            jtmp = this.skuSpecTuple.serialize();
            jobj.put("skuSpecTuple", jtmp);
        }
        if (this.attributes != null) {
            int size = this.attributes.size();
            jarr = new JSONArray();
            KeyValueEntry objectItem;
            for (int i=0; i<size; i++) {
                objectItem = this.attributes.get(i);
                // Null attributes are skipped the same way as null images.
                if (objectItem != null) {
                    jtmp = objectItem.serialize();
                    jarr.put(jtmp);
                }
            }
            jobj.put("attributes", jarr);
        }
        if (this.tags != null) {
            jobj.put("tags", this.tags);
        }
        jobj.put("categoryId", this.categoryId);
        if (this.categoryName != null) {
            jobj.put("categoryName", this.categoryName);
        }
        if (this.originRetailPrice != null) {
            jobj.put("originRetailPrice", this.originRetailPrice);
        }
        if (this.currencySymbol != null) {
            jobj.put("currencySymbol", this.currencySymbol);
        }
        jobj.put("secondaryCategoryId", this.secondaryCategoryId);
        if (this.secondaryCategoryName != null) {
            jobj.put("secondaryCategoryName", this.secondaryCategoryName);
        }
        jobj.put("thirdCategoryId", this.thirdCategoryId);
        if (this.thirdCategoryName != null) {
            jobj.put("thirdCategoryName", this.thirdCategoryName);
        }
        if (this.brandNation != null) {
            jobj.put("brandNation", this.brandNation);
        }
        return jobj;
    }
}
