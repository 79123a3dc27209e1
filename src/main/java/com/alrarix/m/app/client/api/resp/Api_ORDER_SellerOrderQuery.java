/*
 * Holds a seller order query, with a status, a list of order id strings, a system type and paging
 * numbers, and maps it to and from org.json. Strings are read only when present and not JSON null,
 * and written only when non-null. The paging ints default to 0 and are always written, and
 * orderIds keeps one slot per array element, nulls included.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_SellerOrderQuery {
    public String                   status;
    public List<String>             orderIds;
    public String                   sysType;
    public int                      pageNum;
    public int                      pageSize;

    public static Api_ORDER_SellerOrderQuery deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_SellerOrderQuery deserialize(JSONObject json)
            throws JSONException {
        if (json == null)
            return null;
        if(json.length()>0){
            Api_ORDER_SellerOrderQuery result = new Api_ORDER_SellerOrderQuery();
            if (!json.isNull("status"))
                result.status = json.optString("status", null);
            // Unlike the object lists in the other types, no element is skipped here, so orderIds
            // has the same length and order as the JSON array.
            JSONArray orderIdsArray = json.optJSONArray("orderIds");
            if (orderIdsArray != null) {
                int len = orderIdsArray.length();
                result.orderIds = new ArrayList<String>(len);
                for (int i=0;i<len;++i) {
                    // A JSON null becomes a null entry, and a number element such as 7 is stored
                    // as the text "7". add(i, null) acts as an append, because each earlier pass
                    // added exactly one entry, so i equals the current size: ["a",null] gives a
                    // list of size 2 with null at index 1.
                    if (!orderIdsArray.isNull(i))
                        result.orderIds.add(orderIdsArray.optString(i, null));
                    else
                        result.orderIds.add(i, null);
                }
            }
            if (!json.isNull("sysType"))
                result.sysType = json.optString("sysType", null);
            // A missing pageNum or pageSize reads as 0.
            result.pageNum = json.optInt("pageNum");
            result.pageSize = json.optInt("pageSize");

            return result;
        }else{
            return null;
        }
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (status != null) {
            json.put("status", status);
        }
        // Entries, null ones included, are passed to put without a filter, unlike the object lists
        // in the other types.
        if (orderIds != null) {
            JSONArray orderIdsArray = new JSONArray();
            for (String value : orderIds) {
                orderIdsArray.put(value);
            }
            json.put("orderIds", orderIdsArray);
        }
        if (sysType != null) {
            json.put("sysType", sysType);
        }
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);

        return json;
    }
}
