/*
 * Asks "comment.findTopCommentInfoList" for a theme's top comments, requiring themeId and
 * accepting an optional topCount, and parses the reply as a single Api_COMMENT_Comment.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COMMENT_Comment;

import org.json.JSONObject;

public class Comment_FindTopCommentInfoList extends BaseRequest<Api_COMMENT_Comment> {
	public Comment_FindTopCommentInfoList(long themeId) {
		super("comment.findTopCommentInfoList", 0);

		try {
			params.put("themeId", String.valueOf(themeId));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * topCount is only in params when this setter is called, since the constructor never puts it;
	 * a failed put throws ApiException 1020 just as the constructor does.
	 */
	public void setTopCount(int topCount) {
		try {
			params.put("topCount", String.valueOf(topCount));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// No case is mapped, so response.code is returned as is.
		int mapped = response.code;
		switch(response.code) {
		default:
			mapped = response.code;
			break;
		}
		return mapped;
	}
	
	@Override
	protected Api_COMMENT_Comment getResult(JSONObject jsonData) {
		Api_COMMENT_Comment obj = null;
		
		try {
			obj = Api_COMMENT_Comment.deserialize(jsonData);
		} catch(Exception ex) {
			// A parse failure is logged and obj stays null.
			logger.error(ex, "Api_COMMENT_Comment deserialize failed.");
		}
		
		return obj;
	}
}
