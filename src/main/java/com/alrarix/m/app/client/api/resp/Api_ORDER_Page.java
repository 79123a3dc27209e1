/*
 * Holds four paging integers and converts them to and from org.json; the search result types hand
 * their "page" object here.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_Page {
    public int pageNum;
    public int cucrrentNum;
    public int totalNum;
    public int pageSize;

    public static Api_ORDER_Page deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_Page deserialize(JSONObject json)
            throws JSONException {
        // Callers pass null here when their page key is absent or not an object, and that case
        // returns null.
        if (json == null)
            return null;
        if(json.length()>0){
            Api_ORDER_Page result = new Api_ORDER_Page();
            // Each missing key reads as 0.
            result.pageNum = json.optInt("pageNum");
            result.cucrrentNum = json.optInt("cucrrentNum");
            result.totalNum = json.optInt("totalNum");
            result.pageSize = json.optInt("pageSize");
            return result;
        }else{
            return null;
        }
    }

    /**
     * All four ints are always written, so the output is never an empty object; a default instance
     * gives four zero values.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("pageNum", pageNum);
        json.put("cucrrentNum", cucrrentNum);
        json.put("totalNum", totalNum);
        json.put("pageSize", pageSize);

        return json;
    }
}
