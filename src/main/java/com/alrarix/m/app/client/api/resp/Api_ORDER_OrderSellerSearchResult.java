/*
 * Maps a seller-side order search response, a page block plus a list of Api_ORDER_SellerOrderItem,
 * to and from org.json. Parsing goes from string to JSONObject to fields, and each nested object
 * is handed to its own type's deserialize. serialize rebuilds the same shape, skipping null fields
 * and null list entries.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderSellerSearchResult {
    public Api_ORDER_Page                   page;
    public List<Api_ORDER_SellerOrderItem>  orders;

    public static Api_ORDER_OrderSellerSearchResult deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_OrderSellerSearchResult deserialize(JSONObject json)
            throws JSONException {
        if (json == null)
            return null;
        // An empty object returns null, not an instance whose fields are all null.
        if(json.length()>0){
            Api_ORDER_OrderSellerSearchResult result = new Api_ORDER_OrderSellerSearchResult();
            // optJSONObject yields null when "page" is absent or is not an object, and
            // Api_ORDER_Page.deserialize then returns null.
            result.page = Api_ORDER_Page.deserialize(json.optJSONObject("page"));
            JSONArray ordersArray = json.optJSONArray("orders");
            if (ordersArray != null) {
                int len = ordersArray.length();
                result.orders = new ArrayList<Api_ORDER_SellerOrderItem>(len);
                JSONObject jo = null;
                // Non-object and empty entries are skipped, so positions in orders need not match
                // positions in the JSON array.
                for (int i=0;i<len;++i) {
                    jo = ordersArray.optJSONObject(i);
                    if (jo != null && jo.length()>0) {
                        result.orders.add(Api_ORDER_SellerOrderItem.deserialize(jo));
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
        // A null list writes no "orders" key while an empty list writes [], so a round trip keeps
        // the difference between the two.
        if (orders != null) {
            JSONArray ordersArray = new JSONArray();
            for (Api_ORDER_SellerOrderItem value : orders) {
                if (value != null) {
                    ordersArray.put(value.serialize());
                }
            }
            json.put("orders", ordersArray);
        }

        return json;
    }
}
