/*
 * Pairs a comment block with its paging data from one search response and maps both to and from
 * JSON by delegating to the nested classes' own deserialize and serialize.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_COMMENT_CommentSearchResult {
	// 评论列表
	public Api_COMMENT_Comment comment;
	// 分页信息
	public Api_COMMENT_Page page;

	public static Api_COMMENT_CommentSearchResult deserialize(String source) throws JSONException {
		Api_COMMENT_CommentSearchResult target = null;
		if (source != null && !source.isEmpty()) {
			target = deserialize(new JSONObject(source));
		}
		return target;
	}

	public static Api_COMMENT_CommentSearchResult deserialize(JSONObject source) throws JSONException {
		Api_COMMENT_CommentSearchResult target = null;
		if (source != null && source.length() > 0) {
			target = new Api_COMMENT_CommentSearchResult();
			// optJSONObject gives null when the key is missing or not an object, and the nested
			// deserialize then returns null, so comment or page may be null even when the outer
			// result is not.
			target.comment = Api_COMMENT_Comment.deserialize(source.optJSONObject("comment"));
			target.page = Api_COMMENT_Page.deserialize(source.optJSONObject("page"));
		}
		return target;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject target = new JSONObject();
		if (this.comment != null) {
			target.put("comment", this.comment.serialize());
		}
		if (this.page != null) {
			target.put("page", this.page.serialize());
		}
		return target;
	}

}
