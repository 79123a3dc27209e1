/*
 * Represents one receiver identity document record and converts it to and from a flat JSON object.
 * The record holds ids, a name, a document type and numbers, two image URLs, a status and a
 * default marker. deserialize(String) parses text and defers to deserialize(JSONObject), which
 * Api_USER_ReceiverIDList calls for each array element. Serialize is the reverse mapping under the
 * same keys.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_ReceiverIDInfo {

    /**
     * long recId;<br>
     */
    public long recId;

    /**
     * String recName;<br>
     */
    public String recName;

    /**
     * String type;<br>
     * 证件类型
     */
    public String type;

    /**
     * String credtNum;<br>
     */
    public String credtNum;

    /**
     * String credtImgUrl1;<br>
     */
    public String credtImgUrl1;

    /**
     * String credtImgUrl2;<br>
     */
    public String credtImgUrl2;

    /**
     * int status;<br>
     */
    public int status;

    /**
     * int isDefault;<br>
     */
    public int isDefault;

    /**
     * String credtNum2;<br>
     */
    public String credtNum2;

    /**
     * Null or empty text returns null. Malformed text throws JSONException.
     */
    public static Api_USER_ReceiverIDInfo deserialize(final String json) throws JSONException{
        return ((json == null || json.isEmpty()) ? null
                : deserialize(new JSONObject(json))
        );
    }

    public static Api_USER_ReceiverIDInfo deserialize(final JSONObject json) throws JSONException{
        Api_USER_ReceiverIDInfo ret = null;

        // An empty object returns null rather than a record whose numbers are all 0.
        if (json != null && json.length() > 0) {
            ret = new Api_USER_ReceiverIDInfo();

            ret.recId = json.optLong("recId");
            {
                // For each string key, absence and an explicit JSON null both leave the field
                // null. Other values are stored as their text.
                if (!json.isNull("recName")){
                    ret.recName = json.optString("recName", null);
                }
            }
            {
                if (!json.isNull("type")){
                    ret.type = json.optString("type", null);
                }
            }
            {
                if (!json.isNull("credtNum")){
                    ret.credtNum = json.optString("credtNum", null);
                }
            }
            {
                if (!json.isNull("credtImgUrl1")){
                    ret.credtImgUrl1 = json.optString("credtImgUrl1", null);
                }
            }
            {
                if (!json.isNull("credtImgUrl2")){
                    ret.credtImgUrl2 = json.optString("credtImgUrl2", null);
                }
            }
            // status and isDefault read as 0 when missing or not numeric. The code attaches no
            // meaning to particular values.
            ret.status = json.optInt("status");
            ret.isDefault = json.optInt("isDefault");
            {
                if (!json.isNull("credtNum2")){
                    ret.credtNum2 = json.optString("credtNum2", null);
                }
            }
        }

        return ret;
    }

    /**
     * Only null strings are omitted. recId, status and isDefault are always written, so an empty
     * instance serializes to {"recId":0,"status":0,"isDefault":0}.
     */
    public JSONObject serialize() throws JSONException{
        JSONObject json = new JSONObject();
        json.put("recId", recId);
        {
            if (recName != null) {
                json.put("recName", recName);
            }
        }
        {
            if (type != null) {
                json.put("type", type);
            }
        }
        {
            if (credtNum != null) {
                json.put("credtNum", credtNum);
            }
        }
        {
            if (credtImgUrl1 != null) {
                json.put("credtImgUrl1", credtImgUrl1);
            }
        }
        {
            if (credtImgUrl2 != null) {
                json.put("credtImgUrl2", credtImgUrl2);
            }
        }
        json.put("status", status);
        json.put("isDefault", isDefault);
        {
            if (credtNum2 != null) {
                json.put("credtNum2", credtNum2);
            }
        }
        return json;
    }
}
