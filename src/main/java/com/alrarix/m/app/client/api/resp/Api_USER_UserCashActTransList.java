/*
 * Converts a user's list of cash account transactions between JSON and Java. It holds userId,
 * totalCount and an infos array whose elements go through
 * Api_USER_UserCashActTransInfo.deserialize and serialize. deserialize(String) parses text and
 * defers to deserialize(JSONObject).
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_UserCashActTransList {

    /**
     * long userId;<br>
     */
    public long userId;

    /**
     * int totalCount;<br>
     */
    public int totalCount;

    /**
     * List&lt;Api_USER_UserCashActTransInfo&gt; infos;<br>
     */
    public List<Api_USER_UserCashActTransInfo> infos;

    public static Api_USER_UserCashActTransList deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_UserCashActTransList deserialize(final JSONObject json) throws JSONException{
        Api_USER_UserCashActTransList ret = null;

        // A null object and {} both yield null.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_UserCashActTransList();

            ret.userId = json.optLong("userId");
            ret.totalCount = json.optInt("totalCount");
            {
                // The array is read from the key infos, not items. A missing or non-array value
                // leaves infos null, while [] gives an empty list.
                JSONArray infosArray = json.optJSONArray("infos");
                if (infosArray != null){
                    int len = infosArray.length();
                    JSONObject jo;
                    ret.infos = new ArrayList<Api_USER_UserCashActTransInfo>(len);
                    for (int i = 0; i < len; ++i) {
                        jo = infosArray.optJSONObject(i);
                        // Empty and non-object elements are skipped, so infos.size() can fall
                        // below both the array length and totalCount.
                        if (jo != null && jo.length() > 0) {
                            ret.infos.add(Api_USER_UserCashActTransInfo.deserialize(jo));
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
            // A null list leaves infos out, and null entries are dropped.
            if (infos != null) {
                JSONArray infosArray = new JSONArray();
                for(Api_USER_UserCashActTransInfo value : infos){
                    if (value != null){
                        infosArray.put(value.serialize());
                    }
                }
                json.put("infos", infosArray);
            }
        }
        return json;
    }
}
