/*
 * Fetches a page of comments received by the caller via "comment.findReceivedCommentList", with
 * 8192 as the second base argument; only pageNum and pageSize are sent, each as a decimal string.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COMMENT_CommentSearchResult;

import org.json.JSONObject;

public class Comment_FindReceivedCommentList extends BaseRequest<Api_COMMENT_CommentSearchResult> {
	public Comment_FindReceivedCommentList(int pageNum, int pageSize) {
		super("comment.findReceivedCommentList", 8192);

		try {
			// No bounds are enforced here; negative or zero paging values reach the server as
			// given.
			params.put("pageNum", String.valueOf(pageNum));
			params.put("pageSize", String.valueOf(pageSize));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// The switch maps nothing, so the code returned equals response.code.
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
			// A failed parse is logged and null is returned rather than an exception raised.
			logger.error(ex, "Api_COMMENT_CommentSearchResult deserialize failed.");
		}
		
		return obj;
	}
}
