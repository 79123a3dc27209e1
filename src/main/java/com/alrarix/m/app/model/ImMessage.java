/*
 * Converts a message record between org.json objects and fields. It has two string fields that
 * stay null when missing and four numeric fields that default to 0. Serialize omits null strings
 * but always writes the numbers, so a serialized message always has at least four keys and
 * deserializes back to a non-null object.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ImMessage {

	/**消息体*/
	public String content;

	/**消息ID*/
	public String msgId;

	/**客户端消息类型*/
	public int type;

	/**客户端子消息类型*/
	public int subType;

	/**发送者UserId*/
	public long fromUserId;

	/**接收者UserId*/
	public long toUserId;

    /**
     * Null or empty text gives null, and malformed text throws JSONException.
     */
    public static ImMessage deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? ImMessage.deserialize(new JSONObject(str)) : null;
    }

    public static ImMessage deserialize(JSONObject json) {
        if ((json != null) && (json.length() > 0)) {
            ImMessage obj = new ImMessage();
            if (!json.isNull("content"))
                obj.content = json.optString("content", null);
            if (!json.isNull("msgId"))
                obj.msgId = json.optString("msgId", null);
            // A missing or non-numeric type or subType reads as 0, which cannot be told apart from
            // an explicit 0.
            obj.type = json.optInt("type");
            obj.subType = json.optInt("subType");
            obj.fromUserId = json.optLong("fromUserId");
            obj.toUserId = json.optLong("toUserId");
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (this.content != null)
            json.put("content", this.content);
        if (this.msgId != null)
            json.put("msgId", this.msgId);
        json.put("type", this.type);
        json.put("subType", this.subType);
        json.put("fromUserId", this.fromUserId);
        json.put("toUserId", this.toUserId);
        return json;
    }

}
