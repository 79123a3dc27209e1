/*
 * Fetches a page of the caller's own comments via "comment.findMyIssuedCommentList", with 8192 as
 * the second base argument; no user id is put into params, only pageNum and pageSize as decimal
 * strings.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COMMENT_CommentSearchResult;

import org.json.JSONObject;

public class Comment_FindMyIssuedCommentList extends BaseRequest<Api_COMMENT_CommentSearchResult> {
	public Comment_FindMyIssuedCommentList(int pageNum, int pageSize) {
		super("comment.findMyIssuedCommentList", 8192);

		try {
			// Values are not checked, so a pageSize of 0 is sent as "0".
			params.put("pageNum", String.valueOf(pageNum));
			params.put("pageSize", String.valueOf(pageSize));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// Only a default branch exists, so the server code passes through unchanged.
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
			// Errors while parsing are logged and the method returns null instead of a result.
			logger.error(ex, "Api_COMMENT_CommentSearchResult deserialize failed.");
		}
		
		return obj;
	}
}
