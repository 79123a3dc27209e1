/*
 * Wraps a list of Api_ORDER_OrderSellerShipped records under the key orderSellerShippedList for
 * conversion to and from org.json. deserialize(JSONObject) builds one record per non-empty object
 * in the array through Api_ORDER_OrderSellerShipped.deserialize. serialize calls each record's
 * serialize in list order and collects the results into a new array.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderSellerShippedListRequest {
    public List<Api_ORDER_OrderSellerShipped>      orderSellerShippedList;

    public static Api_ORDER_OrderSellerShippedListRequest deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_OrderSellerShippedListRequest deserialize(JSONObject json)
            throws JSONException {
        if (json == null)
            return null;
        // An empty object yields null rather than a wrapper with a null list; a non-empty object
        // lacking the list key yields a wrapper whose list is null.
        if(json.length()>0){
            Api_ORDER_OrderSellerShippedListRequest result = new Api_ORDER_OrderSellerShippedListRequest();
            JSONArray orderSellerShippedListArray = json.optJSONArray("orderSellerShippedList");
            if (orderSellerShippedListArray != null) {
                int len = orderSellerShippedListArray.length();
                result.orderSellerShippedList = new ArrayList<Api_ORDER_OrderSellerShipped>(len);
                JSONObject jo = null;
                // Each kept entry is a non-empty object, for which
                // Api_ORDER_OrderSellerShipped.deserialize always returns an instance, so parsing
                // puts no nulls in the list; three objects of which one is {} give two records.
                for (int i=0;i<len;++i) {
                    jo = orderSellerShippedListArray.optJSONObject(i);
                    if (jo != null && jo.length()>0) {
                        result.orderSellerShippedList.add(Api_ORDER_OrderSellerShipped.deserialize(jo));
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
        // Null entries are skipped, and a null list leaves the key out entirely.
        if (orderSellerShippedList != null) {
            JSONArray orderSellerShippedListArray = new JSONArray();
            for (Api_ORDER_OrderSellerShipped value : orderSellerShippedList) {
                if (value != null) {
                    orderSellerShippedListArray.put(value.serialize());
                }
            }
            json.put("orderSellerShippedList", orderSellerShippedListArray);
        }

        return json;
    }
}
