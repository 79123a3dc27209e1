/*
 * Wraps a single loginAuthLink string and converts it to and from a JSON object.
 * deserialize(String) parses the text before deferring to deserialize(JSONObject).
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_PartnerLoginAuthInfo {

    /**
     * String loginAuthLink;<br>
     */
    public String loginAuthLink;

    public static Api_USER_PartnerLoginAuthInfo deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_PartnerLoginAuthInfo deserialize(final JSONObject json) throws JSONException{
        Api_USER_PartnerLoginAuthInfo ret = null;

        // Both a null object and {} yield null, so a caller cannot tell an empty reply from a
        // missing one.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_PartnerLoginAuthInfo();

            {
                if (!json.isNull("loginAuthLink")){
                    ret.loginAuthLink = json.optString("loginAuthLink", null);
                }
            }
        }

        return ret;
    }

    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        {
            // A null link is left out, and serialize then returns {}.
            if (loginAuthLink != null) {
                json.put("loginAuthLink", loginAuthLink);
            }
        }
        return json;
    }
}
