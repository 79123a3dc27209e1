/*
 * Builds a comment.findTopCommentInfoList call for one theme id and decodes the data into a single
 * CommentNode rather than a thread or list; parseData delegates to parseResult, which returns null
 * when decoding throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CommentNode;

/******************************************************************************
 * @Class: TopCommentInfoListRequest
 * @Description: 按主题ID查询评论列表
 ******************************************************************************/
public class TopCommentInfoListRequest extends ApiResult {

	public TopCommentInfoListRequest(long themeId) {
		// The superclass receives 0 as its second argument here, as the reply-detail and like
		// requests also do.
		super("comment.findTopCommentInfoList", 0);
		try {
			// The theme id is sent as decimal text.
			this.params.put("themeId", String.valueOf(themeId));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	protected CommentNode parseResult(JSONObject result) {
		CommentNode commentResult = null;
		try {
			commentResult = CommentNode.deserialize(result);
		} catch (Exception e) {
			ApiLogger.logError(e, "Api_COMMENT_Comment deserialize failed.");
		}

		return commentResult;
	}

	@Override
	protected Object parseData(JSONObject data) {
		return parseResult(data);
	}

}
