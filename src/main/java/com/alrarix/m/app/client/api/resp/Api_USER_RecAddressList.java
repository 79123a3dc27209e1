/*
 * Converts a user's list of recipient addresses between JSON and Java. It holds a userId plus an
 * items array; each element is parsed by Api_USER_RecAddressInfo.deserialize and written by its
 * serialize. deserialize(String) parses text and defers to deserialize(JSONObject).
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_RecAddressList {

    /**
     * long userId;<br>
     */
    public long userId;

    /**
     * List&lt;Api_USER_RecAddressInfo&gt; items;<br>
     */
    public List<Api_USER_RecAddressInfo> items;

    /**
     * Null or empty text returns null. Malformed text throws JSONException.
     */
    public static Api_USER_RecAddressList deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_RecAddressList deserialize(final JSONObject json) throws JSONException{
        Api_USER_RecAddressList ret = null;

        // A null object and {} both return null.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_RecAddressList();

            ret.userId = json.optLong("userId");
            {
                // A missing or non-array items value leaves the list null, while [] gives an empty
                // list.
                JSONArray itemsArray = json.optJSONArray("items");
                if (itemsArray != null){
                    int len = itemsArray.length();
                    JSONObject jo;
                    ret.items = new ArrayList<Api_USER_RecAddressInfo>(len);
                    for (int i = 0; i < len; ++i) {
                        jo = itemsArray.optJSONObject(i);
                        // Non-object and empty-object elements are skipped, so [{...}, {}, 5]
                        // yields one entry, and list positions no longer match array positions.
                        if (jo != null && jo.length() > 0) {
                            ret.items.add(Api_USER_RecAddressInfo.deserialize(jo));
                        }
                    }
                }
            }
        }

        return ret;
    }

    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        {
            // Null entries are dropped on output, and a null list leaves the items key out.
            if (items != null) {
                JSONArray itemsArray = new JSONArray();
                for(Api_USER_RecAddressInfo value : items){
                    if (value != null){
                        itemsArray.put(value.serialize());
                    }
                }
                json.put("items", itemsArray);
            }
        }
        return json;
    }
}
