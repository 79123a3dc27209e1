/*
 * Holds one reply in a comment thread and converts it to and from org.json objects. The string
 * deserialize parses text and hands the JSONObject to the object deserialize, which copies each
 * known key into the public field of the same name. Serialize writes the fields back under the
 * same keys. Numbers fall back to 0 when a key is missing and strings stay null, so a null string
 * is left out of the output while a zero number is always written.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable holder with public fields; no method checks the values against each other, so
 * rootCommentId, toCommentId and the status flags are stored as received.
 */
public class Api_COMMENT_CommentInfo {
	// 回复内容ID
	public long fromCommentId;
	// B2B管理者ID/专栏ID
	public long themeId;
	// B2B管理者讨论标题/专栏标题
	public String themeTitle;
	// 图片封面URL
	public String frontCoverUrl;
	// 图片封面宽度
	public int frontCoverWidth;
	// 图片封面高度
	public int frontCoverHeight;
	// 回复人的ID
	public long fromUserId;
	// 回复人的昵称
	public String fromNickName;
	// 回复内容
	public String fromContent;
	// 回复人的头像
	public String fromHeadImageUrl;
	// 被回复评论ID
	public long toCommentId;
	// 被回复消息发布者的ID
	public long toUserId;
	// 被回复人的昵称
	public String toNickName;
	// 被回复人的头像
	public String toHeadImageUrl;
	// 被回复人的回复内容
	public String toContent;
	// 回复时间
	public long issuedTime;
	// 回复楼层数
	public int replyFloorCount;
	// 回复是否有效得评论(被回复的评论还处在回复状态)标识位
	public int commentStatus;
	// 点赞数
	public int likeNumbers;
	// 回复的ROOT评论ID
	public long rootCommentId;
	// 父评论有效性标示位
	public int parentStatus;
	// 发布信息类型 0:B2B管理者讨论 1:专栏讨论
	public int issuedType;
	// 话题类别 0：老人圈 1：年轻人 2：养生
	public int themeType;

	/**
	 * Returns null for a null or empty string without parsing; any other text must be a JSON
	 * object, or the JSONObject constructor throws JSONException to the caller.
	 */
	public static Api_COMMENT_CommentInfo deserialize(String source) throws JSONException {
		Api_COMMENT_CommentInfo target = null;
		if (source != null && !source.isEmpty()) {
			target = deserialize(new JSONObject(source));
		}
		return target;
	}

	/**
	 * Returns null when the object is null or has no keys, so callers must check the result;
	 * otherwise every field is filled, with absent keys leaving numbers at 0 and strings at null.
	 */
	public static Api_COMMENT_CommentInfo deserialize(JSONObject source) throws JSONException {
		Api_COMMENT_CommentInfo target = null;
		if (source != null && source.length() > 0) {
			target = new Api_COMMENT_CommentInfo();
			// optLong and optInt give 0 when the key is missing or its value is not numeric, so a
			// 0 id cannot be told apart from an absent one.
			target.fromCommentId = source.optLong("fromCommentId");
			target.issuedType = source.optInt("issuedType");
			target.themeId = source.optLong("themeId");
			// isNull is true both for a missing key and for an explicit JSON null, so either case
			// leaves the field null.
			if (!source.isNull("themeTitle")) {
				target.themeTitle = source.optString("themeTitle", null);
			}
			if (!source.isNull("frontCoverUrl")) {
				target.frontCoverUrl = source.optString("frontCoverUrl", null);
			}
			target.frontCoverWidth = source.optInt("frontCoverWidth");
			target.frontCoverHeight = source.optInt("frontCoverHeight");
			target.themeType = source.optInt("themeType");
			target.fromUserId = source.optLong("fromUserId");
			if (!source.isNull("fromNickName")) {
				target.fromNickName = source.optString("fromNickName", null);
			}
			if (!source.isNull("fromContent")) {
				target.fromContent = source.optString("fromContent", null);
			}
			if (!source.isNull("fromHeadImageUrl")) {
				target.fromHeadImageUrl = source.optString("fromHeadImageUrl", null);
			}
			target.toCommentId = source.optLong("toCommentId");
			target.toUserId = source.optLong("toUserId");
			if (!source.isNull("toNickName")) {
				target.toNickName = source.optString("toNickName", null);
			}
			if (!source.isNull("toHeadImageUrl")) {
				target.toHeadImageUrl = source.optString("toHeadImageUrl", null);
			}
			if (!source.isNull("toContent")) {
				target.toContent = source.optString("toContent", null);
			}
			target.issuedTime = source.optLong("issuedTime");
			target.replyFloorCount = source.optInt("replyFloorCount");
			target.commentStatus = source.optInt("commentStatus");
			target.likeNumbers = source.optInt("likeNumbers");
			target.rootCommentId = source.optLong("rootCommentId");
			target.parentStatus = source.optInt("parentStatus");
		}
		return target;
	}

	/**
	 * Builds a new object on each call; numbers are written even when 0 and null strings are
	 * skipped, so deserializing the output gives back the same field values.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject target = new JSONObject();
		target.put("fromCommentId", this.fromCommentId);
		target.put("issuedType", this.issuedType);
		target.put("themeId", this.themeId);
		if (this.themeTitle != null) {
			target.put("themeTitle", this.themeTitle);
		}
		if (this.frontCoverUrl != null) {
			target.put("frontCoverUrl", this.frontCoverUrl);
		}
		target.put("frontCoverWidth", this.frontCoverWidth);
		target.put("frontCoverHeight", this.frontCoverHeight);
		target.put("themeType", this.themeType);
		target.put("fromUserId", this.fromUserId);
		if (this.fromNickName != null) {
			target.put("fromNickName", this.fromNickName);
		}
		if (this.fromContent != null) {
			target.put("fromContent", this.fromContent);
		}
		if (this.fromHeadImageUrl != null) {
			target.put("fromHeadImageUrl", this.fromHeadImageUrl);
		}
		target.put("toCommentId", this.toCommentId);
		target.put("toUserId", this.toUserId);
		if (this.toNickName != null) {
			target.put("toNickName", this.toNickName);
		}
		if (this.toHeadImageUrl != null) {
			target.put("toHeadImageUrl", this.toHeadImageUrl);
		}
		if (this.toContent != null) {
			target.put("toContent", this.toContent);
		}
		target.put("issuedTime", this.issuedTime);
		target.put("replyFloorCount", this.replyFloorCount);
		target.put("commentStatus", this.commentStatus);
		target.put("likeNumbers", this.likeNumbers);
		target.put("rootCommentId", this.rootCommentId);
		target.put("parentStatus", this.parentStatus);
		return target;
	}

}
