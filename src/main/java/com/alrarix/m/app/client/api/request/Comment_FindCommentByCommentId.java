/*
 * Looks up one comment through "comment.findCommentByCommentId", sending commentId as a decimal
 * string, and parses the reply into an Api_COMMENT_CommentInfo with 0 as the second base argument.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COMMENT_CommentInfo;

import org.json.JSONObject;

public class Comment_FindCommentByCommentId extends BaseRequest<Api_COMMENT_CommentInfo> {
	public Comment_FindCommentByCommentId(long commentId) {
		super("comment.findCommentByCommentId", 0);

		try {
			// Any failure putting the parameter surfaces as ApiException with code 1020.
			params.put("commentId", String.valueOf(commentId));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// No case is mapped: with only a default branch, a code of, say, 500 is returned as 500.
		int mapped = response.code;
		switch(response.code) {
		default:
			mapped = response.code;
			break;
		}
		return mapped;
	}
	
	@Override
	protected Api_COMMENT_CommentInfo getResult(JSONObject jsonData) {
		Api_COMMENT_CommentInfo obj = null;
		
		try {
			obj = Api_COMMENT_CommentInfo.deserialize(jsonData);
		} catch(Exception ex) {
			// If parsing throws, the exception is logged and null is returned, so callers must
			// check the result before use.
			logger.error(ex, "Api_COMMENT_CommentInfo deserialize failed.");
		}
		
		return obj;
	}
}
