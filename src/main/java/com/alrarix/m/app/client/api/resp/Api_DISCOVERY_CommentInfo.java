/*
 * Holds one comment with its author's id, nickname, head image, text and time, and copies it to
 * and from JSON under the same key names. Text input goes through the string deserialize, which
 * hands a JSONObject to the object deserialize.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_DISCOVERY_CommentInfo {
	
	// 评论id
	public long commentId;
	
	// 评论者id
	public long userId;
	
	// 评论者昵称
	public String nickName;
	
	// 评论者头像
	public String headImageUrl;
	
	// 评论内容
	public String commentContent;
	
	// 评论时间
	public long issuedTime;

	public static Api_DISCOVERY_CommentInfo deserialize(String source) throws JSONException {
		Api_DISCOVERY_CommentInfo target = null;
		if (source != null && !source.isEmpty()) {
			target = deserialize(new JSONObject(source));
		}
		return target;
	}

	/**
	 * Returns null for a null or keyless object; missing numeric keys read as 0, and missing or
	 * JSON-null strings stay null.
	 */
	public static Api_DISCOVERY_CommentInfo deserialize(JSONObject source) throws JSONException {
		Api_DISCOVERY_CommentInfo target = null;
		if (source != null && source.length() > 0) {
			target = new Api_DISCOVERY_CommentInfo();
			target.commentId = source.optLong("commentId");
			target.userId = source.optLong("userId");
			if (!source.isNull("nickName")) {
				target.nickName = source.optString("nickName", null);
			}
			if (!source.isNull("headImageUrl")) {
				target.headImageUrl = source.optString("headImageUrl", null);
			}
			if (!source.isNull("commentContent")) {
				target.commentContent = source.optString("commentContent", null);
			}
			// issuedTime is kept as a raw long with no unit conversion.
			target.issuedTime = source.optLong("issuedTime");
		}
		return target;
	}

	/**
	 * Writes both ids and issuedTime even when 0, and each string only when non-null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject target = new JSONObject();
		target.put("commentId", this.commentId);
		target.put("userId", this.userId);
		if (this.nickName != null) {
			target.put("nickName", this.nickName);
		}
		if (this.headImageUrl != null) {
			target.put("headImageUrl", this.headImageUrl);
		}
		if (this.commentContent != null) {
			target.put("commentContent", this.commentContent);
		}
		target.put("issuedTime", this.issuedTime);
		return target;
	}
}
