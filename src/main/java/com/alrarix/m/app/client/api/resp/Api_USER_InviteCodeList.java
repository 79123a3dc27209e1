/*
 * Converts an invite-code list between its JSON form and a Java object that holds a list of
 * Api_USER_InviteCodeInfo entries. Parsing runs from the String overload into the JSONObject
 * overload, which hands each element object to Api_USER_InviteCodeInfo.deserialize. Serialize
 * walks the list the other way, through each entry's serialize.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_InviteCodeList {

    /**
     * List&lt;Api_USER_InviteCodeInfo&gt; items;<br>
     */
    public List<Api_USER_InviteCodeInfo> items;

    /**
     * Null or empty text returns null without parsing. Any other text that is not a JSON object
     * makes the JSONObject constructor throw JSONException.
     */
    public static Api_USER_InviteCodeList deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_InviteCodeList deserialize(final JSONObject json) throws JSONException{
        Api_USER_InviteCodeList ret = null;

        // A null object and an empty object such as {} both return null, not an instance with no
        // items.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_InviteCodeList();

            {
                // A missing or non-array items value leaves the field null, while [] gives an
                // empty list.
                JSONArray itemsArray = json.optJSONArray("items");
                if (itemsArray != null){
                    int len = itemsArray.length();
                    JSONObject jo;
                    ret.items = new ArrayList<Api_USER_InviteCodeInfo>(len);
                    for (int i = 0; i < len; ++i) {
                        jo = itemsArray.optJSONObject(i);
                        // Elements that are not objects, or are empty objects, are skipped, so
                        // [{...}, {}, {...}] yields a list of two.
                        if (jo != null && jo.length() > 0) {
                            ret.items.add(Api_USER_InviteCodeInfo.deserialize(jo));
                        }
                    }
                }
            }

        }

        return ret;
    }

    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        {
            // A null list leaves the key out entirely. Null entries are dropped, so the output
            // array can be shorter than items.
            if (items != null) {
                JSONArray itemsArray = new JSONArray();
                for(Api_USER_InviteCodeInfo value : items){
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
