/*
 * Converts a user's receiver identity records between JSON and Java. It holds a userId, a
 * totalCount and items, each parsed through Api_USER_ReceiverIDInfo.deserialize and written
 * through its serialize. deserialize(String) parses text before deferring to
 * deserialize(JSONObject).
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_ReceiverIDList {

    /**
     * long userId;<br>
     */
    public long userId;

    /**
     * int totalCount;<br>
     */
    public int totalCount;

    /**
     * List&lt;Api_USER_ReceiverIDInfo&gt; items;<br>
     */
    public List<Api_USER_ReceiverIDInfo> items;

    /**
     * Null or empty text returns null. Malformed text throws JSONException.
     */
    public static Api_USER_ReceiverIDList deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_ReceiverIDList deserialize(final JSONObject json) throws JSONException{
        Api_USER_ReceiverIDList ret = null;

        // A null object and {} both return null.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_ReceiverIDList();

            ret.userId = json.optLong("userId");
            // totalCount is read as sent and is never checked against items. Empty or non-object
            // elements are skipped, so items.size() can be smaller than both the array length and
            // totalCount.
            ret.totalCount = json.optInt("totalCount");
            {
                JSONArray itemsArray = json.optJSONArray("items");
                // A missing or non-array items value leaves the list null, while [] gives an empty
                // list.
                if (itemsArray != null){
                    int len = itemsArray.length();
                    JSONObject jo;
                    ret.items = new ArrayList<Api_USER_ReceiverIDInfo>(len);
                    for (int i = 0; i < len; ++i) {
                        jo = itemsArray.optJSONObject(i);
                        if (jo != null && jo.length() > 0) {
                            ret.items.add(Api_USER_ReceiverIDInfo.deserialize(jo));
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
        json.put("totalCount", totalCount);
        {
            // A null items list leaves the key out, and null entries are skipped.
            if (items != null) {
                JSONArray itemsArray = new JSONArray();
                for(Api_USER_ReceiverIDInfo value : items){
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
