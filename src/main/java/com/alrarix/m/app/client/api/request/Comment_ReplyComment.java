/*
 * Posts a reply to a comment via "comment.replyComment", putting commentId as a decimal string and
 * fromNickName and replyCommentContent as given, and parses the reply into an Api_LongResp;
 * headImgUrl can be added afterwards.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_LongResp;

import org.json.JSONObject;

public class Comment_ReplyComment extends BaseRequest<Api_LongResp> {
	public Comment_ReplyComment(long commentId, String fromNickName, String replyCommentContent) {
		super("comment.replyComment", 8192);

		try {
			params.put("commentId", String.valueOf(commentId));
			// The two strings go into params exactly as passed, with no validation.
			params.put("fromNickName", fromNickName);
			params.put("replyCommentContent", replyCommentContent);
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * headImgUrl appears in params only after this call; a put failure raises ApiException 1020.
	 */
	public void setHeadImgUrl(String headImgUrl) {
		try {
			params.put("headImgUrl", headImgUrl);
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// Only a default branch exists, so the response code is returned as is.
		int mapped = response.code;
		switch(response.code) {
		default:
			mapped = response.code;
			break;
		}
		return mapped;
	}
	
	@Override
	protected Api_LongResp getResult(JSONObject jsonData) {
		Api_LongResp obj = null;
		
		try {
			obj = Api_LongResp.deserialize(jsonData);
		} catch(Exception ex) {
			// A parse error is logged and null comes back instead of a result.
			logger.error(ex, "Api_LongResp deserialize failed.");
		}
		
		return obj;
	}
}
