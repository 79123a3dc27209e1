/*
 * Holds two strings, url and postBody, read from and written to org.json; each is read only when
 * present and not JSON null, and written only when non-null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_PaymentResp {
    public String   url;
    public String   postBody;

    public static Api_ORDER_PaymentResp deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_PaymentResp deserialize(JSONObject json)
            throws JSONException {
        if (json == null)
            return null;
        // An empty object yields null.
        if(json.length()>0){
            Api_ORDER_PaymentResp result = new Api_ORDER_PaymentResp();
            if (!json.isNull("url"))
                result.url = json.optString("url", null);
            if (!json.isNull("postBody"))
                result.postBody = json.optString("postBody", null);
            return result;
        }else{
            return null;
        }
    }

    /**
     * With both fields null the result is {}, which deserialize(JSONObject) maps back to null
     * rather than to an empty instance.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (url != null) {
            json.put("url", url);
        }
        if (postBody != null) {
            json.put("postBody", postBody);
        }

        return json;
    }
}
