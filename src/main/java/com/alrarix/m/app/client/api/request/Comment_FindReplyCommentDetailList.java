/*
 * Lists replies under one comment through "comment.findReplyCommentDetailList", sending commentId
 * with pageNum and pageSize and parsing the reply into an Api_COMMENT_CommentSearchResult. For
 * commentId 15, page 1 of size 10 the params hold "15", "1" and "10".
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COMMENT_CommentSearchResult;

import org.json.JSONObject;

public class Comment_FindReplyCommentDetailList extends BaseRequest<Api_COMMENT_CommentSearchResult> {
	public Comment_FindReplyCommentDetailList(long commentId, int pageNum, int pageSize) {
		super("comment.findReplyCommentDetailList", 0);

		try {
			params.put("commentId", String.valueOf(commentId));
			// The paging values are not validated before being put.
			params.put("pageNum", String.valueOf(pageNum));
			params.put("pageSize", String.valueOf(pageSize));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// With only a default branch, every code is returned unchanged.
		int mapped = response.code;
		switch(response.code) {
		default:
			mapped = response.code;
			break;
		}
		return mapped;
	}
	
	@Override
	protected Api_COMMENT_CommentSearchResult getResult(JSONObject jsonData) {
		Api_COMMENT_CommentSearchResult obj = null;
		
		try {
			obj = Api_COMMENT_CommentSearchResult.deserialize(jsonData);
		} catch(Exception ex) {
			// Parse failures are logged and null is returned to the caller.
			logger.error(ex, "Api_COMMENT_CommentSearchResult deserialize failed.");
		}
		
		return obj;
	}
}
