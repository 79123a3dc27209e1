/*
 * Carries a message notification's text, id, type codes and sender and receiver ids between a
 * JSONObject and public fields, with keys named like the fields; null or empty input gives null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_MessageNotification {

    public String content;

    public String msgId;

    public int type;

    public int subType;

    public long fromUserId;

    public long toUserId;


    public static Api_MessageNotification deserialize(String json) throws JSONException {
        if (null == json || json.isEmpty()) {
            return null;
        }
        JSONObject node = new JSONObject(json);
        return deserialize(node);
    }

    public static Api_MessageNotification deserialize(JSONObject node) throws JSONException {
        if (null == node || node.length() <= 0) {
            return null;
        }
        Api_MessageNotification base = new Api_MessageNotification();
        // A missing key or an explicit JSON null leaves the string field null.
        if (!node.isNull("content")) {
            base.content = node.optString("content", null);
        }
        if (!node.isNull("msgId")) {
            base.msgId = node.optString("msgId", null);
        }
        // Int and long fields read as 0 when missing or not numeric, so a 0 cannot be told apart
        // from an absent key.
        base.type = node.optInt("type");
        base.subType = node.optInt("subType");
        base.fromUserId = node.optLong("fromUserId");
        base.toUserId = node.optLong("toUserId");
        return base;
    }

    /**
     * Only the two strings are left out when null; the four numbers are always written.
     */
    public JSONObject serialize() throws JSONException {
        JSONObject objNode = new JSONObject();
        if (null != this.content) {
            objNode.put("content", content);
        }
        if (null != this.msgId) {
            objNode.put("msgId", msgId);
        }
        objNode.put("type", type);
        objNode.put("subType", subType);
        objNode.put("fromUserId", fromUserId);
        objNode.put("toUserId", toUserId);
        return objNode;
    }
}
