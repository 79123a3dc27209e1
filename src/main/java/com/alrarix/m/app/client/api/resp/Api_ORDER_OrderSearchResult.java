/*
 * Maps an order search response between org.json objects and public fields: a page block, three
 * wait counters and a list of order items. deserialize(String) parses the text and hands the
 * object to deserialize(JSONObject), which reads each key with opt accessors so that absent keys
 * leave defaults instead of throwing. Nested objects go to Api_ORDER_Page.deserialize and
 * Api_ORDER_OrderItem.deserialize. serialize writes the same shape back, leaving out null
 * references but always writing the three counters.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderSearchResult {
    public Api_ORDER_Page page;
    public int                          waitPayNum;
    public int                          waitShippingNum;
    public int                          waitCompletedNum;
    public List<Api_ORDER_OrderItem>    orders;

    /**
     * Null or empty text yields null without parsing; any other text must parse as a JSON object,
     * or the JSONException propagates to the caller.
     */
    public static Api_ORDER_OrderSearchResult deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_OrderSearchResult deserialize(JSONObject json)
            throws JSONException {
        if (json == null)
            return null;
        // An empty object yields null rather than an instance with zero counters, so callers must
        // null-check even after a parse that did not throw.
        if(json.length()>0){
            Api_ORDER_OrderSearchResult result = new Api_ORDER_OrderSearchResult();
            result.page = Api_ORDER_Page.deserialize(json.optJSONObject("page"));
            // optInt returns 0 for a missing key, so a missing count and a real zero look the same
            // after parsing.
            result.waitPayNum = json.optInt("waitPayNum");
            result.waitShippingNum = json.optInt("waitShippingNum");
            result.waitCompletedNum = json.optInt("waitCompletedNum");
            JSONArray ordersArray = json.optJSONArray("orders");
            if (ordersArray != null) {
                int len = ordersArray.length();
                result.orders = new ArrayList<Api_ORDER_OrderItem>(len);
                JSONObject jo = null;
                // Entries that are not objects, or are empty objects, are skipped, so orders can
                // be shorter than the JSON array: [{"a":1},5,{}] gives a one-element list.
                for (int i=0;i<len;++i) {
                    jo = ordersArray.optJSONObject(i);
                    if (jo != null && jo.length()>0) {
                        result.orders.add(Api_ORDER_OrderItem.deserialize(jo));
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

        if (page != null) {
            json.put("page", page.serialize());
        }
        json.put("waitPayNum", waitPayNum);
        json.put("waitShippingNum", waitShippingNum);
        json.put("waitCompletedNum", waitCompletedNum);
        // A null list omits the key, an empty list writes an empty array, and null entries are
        // dropped from the output.
        if (orders != null) {
            JSONArray ordersArray = new JSONArray();
            for (Api_ORDER_OrderItem value : orders) {
                if (value != null) {
                    ordersArray.put(value.serialize());
                }
            }
            json.put("orders", ordersArray);
        }

        return json;
    }
}
