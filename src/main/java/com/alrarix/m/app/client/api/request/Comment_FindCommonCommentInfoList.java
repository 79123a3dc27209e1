/*
 * Requests one page of comments for a theme via "comment.findCommonCommentInfoList" and parses the
 * reply into an Api_COMMENT_CommentSearchResult. All three numbers become decimal strings, e.g.
 * themeId 7, pageNum 2, pageSize 20 go out as "7", "2", "20".
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COMMENT_CommentSearchResult;

import org.json.JSONObject;

public class Comment_FindCommonCommentInfoList extends BaseRequest<Api_COMMENT_CommentSearchResult> {
	public Comment_FindCommonCommentInfoList(long themeId, int pageNum, int pageSize) {
		super("comment.findCommonCommentInfoList", 0);

		try {
			// No range check is made, so zero or negative page values are sent exactly as given.
			params.put("themeId", String.valueOf(themeId));
			params.put("pageNum", String.valueOf(pageNum));
			params.put("pageSize", String.valueOf(pageSize));
		} catch(Exception ex) {
			// A failure on any of the three puts aborts construction with ApiException code 1020.
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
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
			// On a parse failure only a log entry is written and null is returned.
			logger.error(ex, "Api_COMMENT_CommentSearchResult deserialize failed.");
		}
		
		return obj;
	}
}
