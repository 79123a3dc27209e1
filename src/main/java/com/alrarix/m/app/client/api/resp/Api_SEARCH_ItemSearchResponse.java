/*
 * Holds one page of search output: a hit count, a top score, result items, aggregations and
 * several name lists. As in the other classes here, deserialize goes from text to a JSONObject and
 * builds each list element by element. Result and aggregation objects are handed to
 * Api_SEARCH_Item and Api_SEARCH_Aggregation, and serialize reverses this through each element's
 * own serialize. Object lists and name lists treat bad entries differently: empty or non-object
 * entries are dropped from object lists, while null names keep their position.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_SEARCH_ItemSearchResponse {

    public long totalHits;
    public double maxScore;
    /**
     * After deserialize, results can be shorter than the JSON array because empty or non-object
     * entries are skipped, so positions need not line up with the source.
     */
    public List<Api_SEARCH_Item> results;
    public List<Api_SEARCH_Aggregation> aggregations;
    public List<String> categoryNames;
    public List<String> secondCategoryNames;
    public List<String> thirdCategoryNames;
    public List<String> shopNames;

    public static Api_SEARCH_ItemSearchResponse deserialize(String body) throws JSONException {
        if (body == null || body.isEmpty()) {
            return null;
        }

        return deserialize(new JSONObject(body));
    }

    /**
     * Returns null for an empty object. totalHits becomes 0 when it is missing or non-numeric.
     */
    public static Api_SEARCH_ItemSearchResponse deserialize(JSONObject jsonObj) throws JSONException {
        if (jsonObj == null || jsonObj.length() <= 0) {
            return null;
        }

        Api_SEARCH_ItemSearchResponse obj = new Api_SEARCH_ItemSearchResponse();
        obj.totalHits = jsonObj.optLong("totalHits");
        // A missing maxScore becomes 0.
        obj.maxScore = jsonObj.optDouble("maxScore", 0);
        JSONArray resultsArray = jsonObj.optJSONArray("results");
        if (resultsArray != null) {
            int aryLen = resultsArray.length();
            obj.results = new ArrayList<>(aryLen);
            for (int i = 0; i < aryLen; i++) {
                JSONObject jo = resultsArray.optJSONObject(i);
                // Skips the entry rather than storing null, so [{"itemId":1}, {}, 7] yields a
                // one-element list. Without the {} check, Api_SEARCH_Item.deserialize would return
                // null for that entry and put a null into the list.
                if (jo == null || jo.length() <= 0) { continue; }

                obj.results.add(Api_SEARCH_Item.deserialize(jo));
            }
        }
        // aggregations uses the same skip rule as results. It stays null when the key is missing
        // or not an array, but becomes an empty list for [].
        JSONArray aggregationsArray = jsonObj.optJSONArray("aggregations");
        if (aggregationsArray != null) {
            int aryLen = aggregationsArray.length();
            obj.aggregations = new ArrayList<>(aryLen);
            for (int i = 0; i < aryLen; i++) {
                JSONObject jo = aggregationsArray.optJSONObject(i);
                if (jo == null || jo.length() <= 0) { continue; }

                obj.aggregations.add(Api_SEARCH_Aggregation.deserialize(jo));
            }
        }
        JSONArray categoryNamesArray = jsonObj.optJSONArray("categoryNames");
        if (categoryNamesArray != null) {
            int aryLen = categoryNamesArray.length();
            obj.categoryNames = new ArrayList<>(aryLen);
            for (int i = 0; i < aryLen; i++) {
                // Name lists keep null entries in place. Each pass adds one element, so add(i,
                // null) appends, and ["x", null] stays two entries long.
                if (!categoryNamesArray.isNull(i)) {
                    obj.categoryNames.add(categoryNamesArray.optString(i, null));
                } else {
                    obj.categoryNames.add(i, null);
                }
            }
        }
        JSONArray secondCategoryNamesArray = jsonObj.optJSONArray("secondCategoryNames");
        if (secondCategoryNamesArray != null) {
            int aryLen = secondCategoryNamesArray.length();
            obj.secondCategoryNames = new ArrayList<>(aryLen);
            for (int i = 0; i < aryLen; i++) {
                if (!secondCategoryNamesArray.isNull(i)) {
                    obj.secondCategoryNames.add(secondCategoryNamesArray.optString(i, null));
                } else {
                    obj.secondCategoryNames.add(i, null);
                }
            }
        }
        JSONArray thirdCategoryNamesArray = jsonObj.optJSONArray("thirdCategoryNames");
        if (thirdCategoryNamesArray != null) {
            int aryLen = thirdCategoryNamesArray.length();
            obj.thirdCategoryNames = new ArrayList<>(aryLen);
            for (int i = 0; i < aryLen; i++) {
                if (!thirdCategoryNamesArray.isNull(i)) {
                    obj.thirdCategoryNames.add(thirdCategoryNamesArray.optString(i, null));
                } else {
                    obj.thirdCategoryNames.add(i, null);
                }
            }
        }
        JSONArray shopNamesArray = jsonObj.optJSONArray("shopNames");
        if (shopNamesArray != null) {
            int aryLen = shopNamesArray.length();
            obj.shopNames = new ArrayList<>(aryLen);
            for (int i = 0; i < aryLen; i++) {
                if (!shopNamesArray.isNull(i)) {
                    obj.shopNames.add(shopNamesArray.optString(i, null));
                } else {
                    obj.shopNames.add(i, null);
                }
            }
        }

        return obj;
    }

    /**
     * totalHits and maxScore are always written, even when they are zeros that came from missing
     * keys during reading.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("totalHits", totalHits);
        jsonObj.put("maxScore", maxScore);
        if (results != null) {
            JSONArray resultsArray = new JSONArray();
            for (Api_SEARCH_Item value : results) {
                // Null elements are dropped on output, so a results list [item, null] serializes
                // to a one-element array.
                if (value == null) { continue; }

                resultsArray.put(value.serialize());
            }
            // A results list with no non-null entries still writes an empty array rather than
            // omitting the key.
            jsonObj.put("results", resultsArray);
        }
        if (aggregations != null) {
            JSONArray aggregationsArray = new JSONArray();
            for (Api_SEARCH_Aggregation value : aggregations) {
                if (value == null) { continue; }

                aggregationsArray.put(value.serialize());
            }
            jsonObj.put("aggregations", aggregationsArray);
        }
        if (categoryNames != null) {
            JSONArray categoryNamesArray = new JSONArray();
            // String lists are written entry by entry with no null check, unlike the object lists
            // above.
            for (String value : categoryNames) {
                categoryNamesArray.put(value);
            }
            jsonObj.put("categoryNames", categoryNamesArray);
        }
        if (secondCategoryNames != null) {
            JSONArray secondCategoryNamesArray = new JSONArray();
            for (String value : secondCategoryNames) {
                secondCategoryNamesArray.put(value);
            }
            jsonObj.put("secondCategoryNames", secondCategoryNamesArray);
        }
        if (thirdCategoryNames != null) {
            JSONArray thirdCategoryNamesArray = new JSONArray();
            for (String value : thirdCategoryNames) {
                thirdCategoryNamesArray.put(value);
            }
            jsonObj.put("thirdCategoryNames", thirdCategoryNamesArray);
        }
        if (shopNames != null) {
            JSONArray shopNamesArray = new JSONArray();
            for (String value : shopNames) {
                shopNamesArray.put(value);
            }
            jsonObj.put("shopNames", shopNamesArray);
        }

        return jsonObj;
    }

}
