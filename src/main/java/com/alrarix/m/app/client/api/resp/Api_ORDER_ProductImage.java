/*
 * Holds three image URL strings, thumbImgUrl, midImgUrl and bigImgUrl, converted to and from
 * org.json. The fields are independent, so any subset may be present and the rest stay null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_ProductImage {
    public String   thumbImgUrl;
    public String   midImgUrl;
    public String   bigImgUrl;

    public static Api_ORDER_ProductImage deserialize(String jsonBody) throws JSONException {
        if (jsonBody != null && !jsonBody.isEmpty())
            return deserialize(new JSONObject(jsonBody));
        return null;
    }

    public static Api_ORDER_ProductImage deserialize(JSONObject json)
            throws JSONException {
        if (json == null)
            return null;
        if(json.length()>0){
            Api_ORDER_ProductImage result = new Api_ORDER_ProductImage();
            // An absent key and a JSON null both leave the field null; a non-string value such as
            // a number is stored as its text.
            if (!json.isNull("thumbImgUrl"))
                result.thumbImgUrl = json.optString("thumbImgUrl", null);
            if (!json.isNull("midImgUrl"))
                result.midImgUrl = json.optString("midImgUrl", null);
            if (!json.isNull("bigImgUrl"))
                result.bigImgUrl = json.optString("bigImgUrl", null);
            return result;
        }else{
            return null;
        }
    }

    /**
     * Null URLs are left out, so a round trip keeps absent keys absent but turns explicit JSON
     * nulls into missing keys.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (thumbImgUrl != null) {
            json.put("thumbImgUrl", thumbImgUrl);
        }
        if (midImgUrl != null) {
            json.put("midImgUrl", midImgUrl);
        }
        if (bigImgUrl != null) {
            json.put("bigImgUrl", bigImgUrl);
        }

        return json;
    }
}
