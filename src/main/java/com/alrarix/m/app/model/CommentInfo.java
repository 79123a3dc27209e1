/*
 * Maps one comment record between JSON and public fields: its theme and cover details, the from
 * and to sides of a reply, and its counters and status values. deserialize reads each key on its
 * own, giving 0 for a missing or unparseable number and null for a missing or JSON-null string.
 * serialize writes every numeric field and only the non-null strings, under the same key names.
 * Nothing here checks that the fields agree with each other, for example rootCommentId against
 * fromCommentId.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentInfo {
	public long fromCommentId;
	public int issuedType;
	public long themeId;
	public String themeTitle;
	public String frontCoverUrl;
	public int frontCoverWidth;
	public int frontCoverHeight;
	public int themeType;
	public long fromUserId;
	public String fromNickName;
	public String fromContent;
	public String fromHeadImageUrl;
	public long toCommentId;
	public long toUserId;
	public String toNickName;
	public String toHeadImageUrl;
	public String toContent;
	public long issuedTime;
	public int replyFloorCount;
	public int commentStatus;
	public int likeNumbers;
	public long rootCommentId;
	public int parentStatus;

    /**
     * Null or empty text returns null before parsing, and malformed text throws JSONException from
     * the JSONObject constructor.
     */
    public static CommentInfo deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	/**
	 * Null or {} gives null, so a caller cannot tell an absent comment from an empty one.
	 */
	public static CommentInfo deserialize(JSONObject objectJson) {
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		CommentInfo object = new CommentInfo();
		// Ids and issuedTime are read as long, so values beyond the int range are kept, but
		// optLong on a missing key gives 0, which looks the same as a real 0.
		object.fromCommentId = objectJson.optLong("fromCommentId");
		object.issuedType = objectJson.optInt("issuedType");
		object.themeId = objectJson.optLong("themeId");
		// The isNull guard covers both a missing key and JSON null, so either way the string field
		// stays null instead of holding any text.
		if (!objectJson.isNull("themeTitle"))
			object.themeTitle = objectJson.optString("themeTitle", null);
		if (!objectJson.isNull("frontCoverUrl"))
			object.frontCoverUrl = objectJson.optString("frontCoverUrl", null);
		// Cover width and height are plain ints with no check that they are positive; a missing
		// key leaves 0, and a value like 300.7 becomes 300.
		object.frontCoverWidth = objectJson.optInt("frontCoverWidth");
		object.frontCoverHeight = objectJson.optInt("frontCoverHeight");
		object.themeType = objectJson.optInt("themeType");
		object.fromUserId = objectJson.optLong("fromUserId");
		if (!objectJson.isNull("fromNickName"))
			object.fromNickName = objectJson.optString("fromNickName", null);
		if (!objectJson.isNull("fromContent"))
			object.fromContent = objectJson.optString("fromContent", null);
		if (!objectJson.isNull("fromHeadImageUrl"))
			object.fromHeadImageUrl = objectJson.optString("fromHeadImageUrl", null);
		object.toCommentId = objectJson.optLong("toCommentId");
		object.toUserId = objectJson.optLong("toUserId");
		if (!objectJson.isNull("toNickName"))
			object.toNickName = objectJson.optString("toNickName", null);
		if (!objectJson.isNull("toHeadImageUrl"))
			object.toHeadImageUrl = objectJson.optString("toHeadImageUrl", null);
		if (!objectJson.isNull("toContent"))
			object.toContent = objectJson.optString("toContent", null);
		// issuedTime is stored exactly as the number received; no unit or time-zone conversion is
		// done here.
		object.issuedTime = objectJson.optLong("issuedTime");
		object.replyFloorCount = objectJson.optInt("replyFloorCount");
		object.commentStatus = objectJson.optInt("commentStatus");
		object.likeNumbers = objectJson.optInt("likeNumbers");
		object.rootCommentId = objectJson.optLong("rootCommentId");
		// parentStatus, commentStatus and issuedType are kept as raw ints; this class gives no
		// meaning to their values.
		object.parentStatus = objectJson.optInt("parentStatus");
		
    	return object;
    }

	/**
	 * Every numeric key is always present in the output, so a reader cannot tell a default 0 from
	 * a received 0, while string keys appear only when non-null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		objectJson.put("fromCommentId", this.fromCommentId);
		objectJson.put("issuedType", this.issuedType);
		objectJson.put("themeId", this.themeId);
		if (this.themeTitle != null)
			objectJson.put("themeTitle", this.themeTitle);
		if (this.frontCoverUrl != null)
			objectJson.put("frontCoverUrl", this.frontCoverUrl);
		objectJson.put("frontCoverWidth", this.frontCoverWidth);
		objectJson.put("frontCoverHeight", this.frontCoverHeight);
		objectJson.put("themeType", this.themeType);
		objectJson.put("fromUserId", this.fromUserId);
		if (this.fromNickName != null)
			objectJson.put("fromNickName", this.fromNickName);
		if (this.fromContent != null)
			objectJson.put("fromContent", this.fromContent);
		if (this.fromHeadImageUrl != null)
			objectJson.put("fromHeadImageUrl", this.fromHeadImageUrl);
		objectJson.put("toCommentId", this.toCommentId);
		objectJson.put("toUserId", this.toUserId);
		if (this.toNickName != null)
			objectJson.put("toNickName", this.toNickName);
		if (this.toHeadImageUrl != null)
			objectJson.put("toHeadImageUrl", this.toHeadImageUrl);
		if (this.toContent != null)
			objectJson.put("toContent", this.toContent);
		objectJson.put("issuedTime", this.issuedTime);
		objectJson.put("replyFloorCount", this.replyFloorCount);
		objectJson.put("commentStatus", this.commentStatus);
		objectJson.put("likeNumbers", this.likeNumbers);
		objectJson.put("rootCommentId", this.rootCommentId);
		objectJson.put("parentStatus", this.parentStatus);
		
		return objectJson;
	}
}
