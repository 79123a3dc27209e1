/*
 * Holds one sale line, with item and SKU ids, a count, an int price and a group key, plus an
 * optional list of nested sale lines of the same type, and maps it to and from org.json.
 * deserialize(JSONObject) and serialize both recurse through saleItemList, so the tree is rebuilt
 * to whatever depth the JSON nests. Strings are read and written only when present, while num and
 * price default to 0 and are always written.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_SaleItem {
    public String           itemId;
    public String           skuId;
    public int              num;
    public int              price;
    public String           groupKey;
    public List<Api_ORDER_SaleItem> saleItemList;

    public static Api_ORDER_SaleItem deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_SaleItem deserialize(JSONObject json)
            throws JSONException {
        if (json == null)
            return null;
        // An empty object returns null; for the same reason, empty child objects are filtered out
        // before the recursive call.
        if(json.length()>0){
            Api_ORDER_SaleItem result = new Api_ORDER_SaleItem();
            if (!json.isNull("itemId"))
                result.itemId = json.optString("itemId", null);
            if (!json.isNull("skuId"))
                result.skuId = json.optString("skuId", null);
            // A missing num or price reads as 0.
            result.num = json.optInt("num");
            result.price = json.optInt("price");
            if (!json.isNull("groupKey"))
                result.groupKey = json.optString("groupKey", null);
            JSONArray saleItemListArray = json.optJSONArray("saleItemList");
            if (saleItemListArray != null) {
                int len = saleItemListArray.length();
                result.saleItemList = new ArrayList<Api_ORDER_SaleItem>(len);
                JSONObject jo = null;
                // Child entries that are not objects, or are empty, are dropped, so the list can
                // be shorter than the array; a non-empty child always produces an instance, so
                // parsing leaves no nulls in the list.
                for (int i=0;i<len;++i) {
                    jo = saleItemListArray.optJSONObject(i);
                    if (jo != null && jo.length()>0) {
                        // Calls the JSONObject overload recursively, so grandchildren are parsed
                        // in the same pass.
                        result.saleItemList.add(deserialize(jo));
                    }
                }
            }

            return result;
        }else{
            return null;
        }
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (itemId != null) {
            json.put("itemId", itemId);
        }
        if (skuId != null) {
            json.put("skuId", skuId);
        }
        json.put("num", num);
        json.put("price", price);
        if (groupKey != null) {
            json.put("groupKey", groupKey);
        }
        // A null list omits the key, an empty list writes [], null entries are skipped, and each
        // child serializes itself recursively.
        if (saleItemList != null) {
            JSONArray saleItemListArray = new JSONArray();
            for (Api_ORDER_SaleItem value : saleItemList) {
                if (value != null) {
                    saleItemListArray.put(value.serialize());
                }
            }
            json.put("saleItemList", saleItemListArray);
        }

        return json;
    }

}
