/*
 * Holds the parameters of an item search and converts them to and from JSON. The String
 * deserialize parses text and hands the JSONObject to the second overload, which reads each key in
 * turn. Id lists become long arrays, text lists become String lists, and filters is delegated to
 * Api_KeyValueList. serialize walks the same fields in the same order and rebuilds a JSONObject
 * with matching keys, so a renamed key has to change in both methods.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_SEARCH_ItemSearchRequest {

    public String q;
    /**
     * For every array and list field, null means the key was missing or not a JSON array, while a
     * zero-length value means the JSON held []. serialize omits the first case and writes [] for
     * the second, so the two cases survive a round trip.
     */
    public long[] brandIds;
    public long[] categoryIds;
    public long[] secondCategoryIds;
    public long[] thirdCategoryIds;
    public List<String> productForms;
    public long[] originIds;
    public List<String> fields;
    public String sort;
    public Api_KeyValueList filters;
    /**
     * size and from fall back to 0 when missing or non-numeric. Because they are ints with no
     * absent state, serialize always writes them.
     */
    public int size;
    public int from;
    public long[] shopIds;
    public long[] shopNationIds;

    public static Api_SEARCH_ItemSearchRequest deserialize(String body) throws JSONException {
        if (body == null || body.isEmpty()) {
            return null;
        }

        return deserialize(new JSONObject(body));
    }

    /**
     * An empty object yields null instead of a request with defaults, so the text "{}" also
     * deserializes to null.
     */
    public static Api_SEARCH_ItemSearchRequest deserialize(JSONObject jsonObj) throws JSONException {
        if (jsonObj == null || jsonObj.length() <= 0) {
            return null;
        }

        Api_SEARCH_ItemSearchRequest obj = new Api_SEARCH_ItemSearchRequest();
        if (!jsonObj.isNull("q")) {
            obj.q = jsonObj.optString("q", null);
        }
        // optJSONArray returns null for a missing key or a non-array value, which leaves brandIds
        // null rather than empty.
        JSONArray brandIdsArray = jsonObj.optJSONArray("brandIds");
        if (brandIdsArray != null) {
            int aryLen = brandIdsArray.length();
            obj.brandIds = new long[aryLen];
            for (int i = 0; i < aryLen; i++) {
                // optLong stores 0 for an element that is null or not numeric, so [5, null, "x"]
                // becomes {5, 0, 0}. The array length always equals the JSON length.
                obj.brandIds[i] = brandIdsArray.optLong(i);
            }
        }
        JSONArray categoryIdsArray = jsonObj.optJSONArray("categoryIds");
        if (categoryIdsArray != null) {
            int aryLen = categoryIdsArray.length();
            obj.categoryIds = new long[aryLen];
            for (int i = 0; i < aryLen; i++) {
                obj.categoryIds[i] = categoryIdsArray.optLong(i);
            }
        }
        JSONArray secondCategoryIdsArray = jsonObj.optJSONArray("secondCategoryIds");
        if (secondCategoryIdsArray != null) {
            int aryLen = secondCategoryIdsArray.length();
            obj.secondCategoryIds = new long[aryLen];
            for (int i = 0; i < aryLen; i++) {
                obj.secondCategoryIds[i] = secondCategoryIdsArray.optLong(i);
            }
        }
        JSONArray thirdCategoryIdsArray = jsonObj.optJSONArray("thirdCategoryIds");
        if (thirdCategoryIdsArray != null) {
            int aryLen = thirdCategoryIdsArray.length();
            obj.thirdCategoryIds = new long[aryLen];
            for (int i = 0; i < aryLen; i++) {
                obj.thirdCategoryIds[i] = thirdCategoryIdsArray.optLong(i);
            }
        }
        JSONArray productFormsArray = jsonObj.optJSONArray("productForms");
        if (productFormsArray != null) {
            int aryLen = productFormsArray.length();
            // The list is sized to the JSON array so that each index matches the JSON position.
            obj.productForms = new ArrayList<>(aryLen);
            for (int i = 0; i < aryLen; i++) {
                // A JSON null element is kept as a null entry rather than dropped or turned into
                // the text "null". Each pass adds exactly one element, so add(i, null) appends at
                // the end, and ["a", null, "b"] reads back as ["a", null, "b"].
                if (!productFormsArray.isNull(i)) {
                    obj.productForms.add(productFormsArray.optString(i, null));
                } else {
                    obj.productForms.add(i, null);
                }
            }
        }
        JSONArray originIdsArray = jsonObj.optJSONArray("originIds");
        if (originIdsArray != null) {
            int aryLen = originIdsArray.length();
            obj.originIds = new long[aryLen];
            for (int i = 0; i < aryLen; i++) {
                obj.originIds[i] = originIdsArray.optLong(i);
            }
        }
        JSONArray fieldsArray = jsonObj.optJSONArray("fields");
        if (fieldsArray != null) {
            int aryLen = fieldsArray.length();
            obj.fields = new ArrayList<>(aryLen);
            for (int i = 0; i < aryLen; i++) {
                if (!fieldsArray.isNull(i)) {
                    obj.fields.add(fieldsArray.optString(i, null));
                } else {
                    obj.fields.add(i, null);
                }
            }
        }
        if (!jsonObj.isNull("sort")) {
            obj.sort = jsonObj.optString("sort", null);
        }
        // optJSONObject passes null when filters is missing or not an object; the field then gets
        // whatever Api_KeyValueList.deserialize returns for that.
        obj.filters = Api_KeyValueList.deserialize(jsonObj.optJSONObject("filters"));
        obj.size = jsonObj.optInt("size");
        obj.from = jsonObj.optInt("from");
        JSONArray shopIdsArray = jsonObj.optJSONArray("shopIds");
        if (shopIdsArray != null) {
            int aryLen = shopIdsArray.length();
            obj.shopIds = new long[aryLen];
            for (int i = 0; i < aryLen; i++) {
                obj.shopIds[i] = shopIdsArray.optLong(i);
            }
        }
        JSONArray shopNationIdsArray = jsonObj.optJSONArray("shopNationIds");
        if (shopNationIdsArray != null) {
            int aryLen = shopNationIdsArray.length();
            obj.shopNationIds = new long[aryLen];
            for (int i = 0; i < aryLen; i++) {
                obj.shopNationIds[i] = shopNationIdsArray.optLong(i);
            }
        }

        return obj;
    }

    /**
     * Arrays and lists are copied into fresh JSONArrays in their original order. Null fields are
     * skipped entirely rather than written as JSON null.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        if (q != null) {
            jsonObj.put("q", q);
        }
        if (brandIds != null) {
            JSONArray brandIdsArray = new JSONArray();
            for (long value : brandIds) {
                brandIdsArray.put(value);
            }
            jsonObj.put("brandIds", brandIdsArray);
        }
        if (categoryIds != null) {
            JSONArray categoryIdsArray = new JSONArray();
            for (long value : categoryIds) {
                categoryIdsArray.put(value);
            }
            jsonObj.put("categoryIds", categoryIdsArray);
        }
        if (secondCategoryIds != null) {
            JSONArray secondCategoryIdsArray = new JSONArray();
            for (long value : secondCategoryIds) {
                secondCategoryIdsArray.put(value);
            }
            jsonObj.put("secondCategoryIds", secondCategoryIdsArray);
        }
        if (thirdCategoryIds != null) {
            JSONArray thirdCategoryIdsArray = new JSONArray();
            for (long value : thirdCategoryIds) {
                thirdCategoryIdsArray.put(value);
            }
            jsonObj.put("thirdCategoryIds", thirdCategoryIdsArray);
        }
        if (productForms != null) {
            JSONArray productFormsArray = new JSONArray();
            // Entries are handed to put as they are, with no null check, unlike the object lists
            // in the response class.
            for (String value : productForms) {
                productFormsArray.put(value);
            }
            jsonObj.put("productForms", productFormsArray);
        }
        if (originIds != null) {
            JSONArray originIdsArray = new JSONArray();
            for (long value : originIds) {
                originIdsArray.put(value);
            }
            jsonObj.put("originIds", originIdsArray);
        }
        if (fields != null) {
            JSONArray fieldsArray = new JSONArray();
            for (String value : fields) {
                fieldsArray.put(value);
            }
            jsonObj.put("fields", fieldsArray);
        }
        if (sort != null) {
            jsonObj.put("sort", sort);
        }
        if (filters != null) {
            // filters is written through its own serialize, so the JSON shape under this key is
            // whatever Api_KeyValueList produces.
            jsonObj.put("filters", filters.serialize());
        }
        jsonObj.put("size", size);
        jsonObj.put("from", from);
        if (shopIds != null) {
            JSONArray shopIdsArray = new JSONArray();
            for (long value : shopIds) {
                shopIdsArray.put(value);
            }
            jsonObj.put("shopIds", shopIdsArray);
        }
        if (shopNationIds != null) {
            JSONArray shopNationIdsArray = new JSONArray();
            for (long value : shopNationIds) {
                shopNationIdsArray.put(value);
            }
            jsonObj.put("shopNationIds", shopNationIdsArray);
        }

        return jsonObj;
    }

}
