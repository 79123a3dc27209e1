/*
 * Converts a comment tree to and from JSON. Each node holds its comment info and a list of child
 * nodes of the same type. Both deserialize and serialize recurse into the children, so call depth
 * grows with nesting depth. Comment info is handled by Api_COMMENT_CommentInfo's own methods.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论 
 */
public class Api_COMMENT_Comment {
	/**commentInfo:评论信息*/
	public Api_COMMENT_CommentInfo commentInfo;
	
	/**children:子评论*/
	public List<Api_COMMENT_Comment> children;

	public static Api_COMMENT_Comment deserialize(String str) throws JSONException {
		if (str == null || str.isEmpty()) {
			return null;
		}
		return Api_COMMENT_Comment.deserialize(new JSONObject(str));
	}
	
	public static Api_COMMENT_Comment deserialize(JSONObject json) throws JSONException {
		// Null input or an empty {} returns null.
		if (json == null || json.length() <= 0) {
			return null;
		}
		Api_COMMENT_Comment result = new Api_COMMENT_Comment();
		// Passes on whatever optJSONObject returns, which is null when the key is missing or is
		// not an object.
		result.commentInfo = Api_COMMENT_CommentInfo.deserialize(json.optJSONObject("commentInfo"));
		JSONArray childrenArray = json.optJSONArray("children");
		if (childrenArray != null) {
			int len = childrenArray.length();
			result.children = new ArrayList<Api_COMMENT_Comment>(len);
			for (int i = 0; i < len; ++i) {
				JSONObject valObj = childrenArray.optJSONObject(i);
				// Children that are not objects or are empty are skipped; each kept child is
				// parsed recursively, so its whole subtree is built before the next sibling.
				if (valObj != null && valObj.length() > 0) {
					result.children.add(Api_COMMENT_Comment.deserialize(valObj));
				}
			}
		}
		return result;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (commentInfo != null) {
			json.put("commentInfo", commentInfo.serialize());
		}
		if (children != null) {
			JSONArray childrenArray = new JSONArray();
			for (Api_COMMENT_Comment value : children) {
				// Null children are skipped; each kept child serializes its own subtree before
				// being appended.
				if (value != null) {
					childrenArray.put(value.serialize());
				}
			}
			json.put("children", childrenArray);
		}
		return json;
	}
}
