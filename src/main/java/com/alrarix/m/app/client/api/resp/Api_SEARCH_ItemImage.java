/*
 * Converts between JSON and an object holding three optional image URL strings. Parsing from text
 * is chained into parsing from a JSONObject, and serialize writes back only the URLs that are
 * non-null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_SEARCH_ItemImage {

    public String thumbImgUrl;
    public String midImgUrl;
    public String bigImgUrl;

    public static Api_SEARCH_ItemImage deserialize(String body) throws JSONException {
        if (body == null || body.isEmpty()) {
            return null;
        }

        return deserialize(new JSONObject(body));
    }

    /**
     * Returns null for an empty object, so {} and a missing image read the same way. A URL key
     * that is missing or JSON null leaves its field null.
     */
    public static Api_SEARCH_ItemImage deserialize(JSONObject jsonObj) throws JSONException {
        if (jsonObj == null || jsonObj.length() <= 0) {
            return null;
        }

        Api_SEARCH_ItemImage obj = new Api_SEARCH_ItemImage();
        if (!jsonObj.isNull("thumbImgUrl")) {
            obj.thumbImgUrl = jsonObj.optString("thumbImgUrl", null);
        }
        if (!jsonObj.isNull("midImgUrl")) {
            obj.midImgUrl = jsonObj.optString("midImgUrl", null);
        }
        if (!jsonObj.isNull("bigImgUrl")) {
            obj.bigImgUrl = jsonObj.optString("bigImgUrl", null);
        }

        return obj;
    }

    /**
     * Null URLs are omitted, so an object whose three fields are all null produces {}.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        if (thumbImgUrl != null) {
            jsonObj.put("thumbImgUrl", thumbImgUrl);
        }
        if (midImgUrl != null) {
            jsonObj.put("midImgUrl", midImgUrl);
        }
        if (bigImgUrl != null) {
            jsonObj.put("bigImgUrl", bigImgUrl);
        }

        return jsonObj;
    }

}
