/*
 * Builds a comment.replyComment call from the target comment id, the replier's nickname and the
 * reply text, and reads the reply as a LongValue. setHeadImgUrl adds an optional headImgUrl entry
 * to the same params map the constructor fills. Parameter failures surface as a SERIALIZE_ERROR
 * ApiException, while reply-parsing failures are only logged and return null.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.LongValue;

/******************************************************************************
 * @Class: ReplyCommentRequest
 * @Description: 回复评论
 ******************************************************************************/
public class ReplyCommentRequest extends ApiResult {

	public ReplyCommentRequest(long commentId, String fromNickName, String replyCommentContent) {
		super("comment.replyComment", 8192);
		try {
			// commentId is sent as its decimal text; fromNickName and replyCommentContent are
			// stored as given, with no null check here.
			this.params.put("commentId", String.valueOf(commentId));
			this.params.put("fromNickName", fromNickName);
			this.params.put("replyCommentContent", replyCommentContent);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	protected LongValue parseResult(JSONObject result) {
		LongValue commentRes = null;
		try {
			commentRes = LongValue.deserialize(result);
		} catch (Exception e) {
			// The exception is swallowed after logging, so callers must handle a null result.
			ApiLogger.logError(e, "Api_LongResp deserialize failed.");
		}

		return commentRes;
	}

	@Override
	protected Object parseData(JSONObject data) {
		return parseResult(data);
	}

	/**
	 * 设置用户头像URL
	 */
	public void setHeadImgUrl(String headImgUrl) {
		try {
			// Without this call the request carries only the three constructor values.
			this.params.put("headImgUrl", headImgUrl);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

}
