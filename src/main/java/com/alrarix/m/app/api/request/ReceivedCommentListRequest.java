/*
 * Requests one page of comment.findReceivedCommentList and decodes the data into a CommentThread;
 * parseData delegates to parseResult, which returns null when decoding throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CommentThread;

/******************************************************************************
 * @Class: ReceivedCommentListRequest
 * @Description: 查询所有已收到的评论数据结构
 ******************************************************************************/
public class ReceivedCommentListRequest extends ApiResult {

	public ReceivedCommentListRequest(int pageNum, int pageSize) {
		super("comment.findReceivedCommentList", 8192);
		try {
			// Paging values go out as decimal text, e.g. pageNum 1 and pageSize 10 become "1" and
			// "10"; there is no range check, so zero or negative values pass through unchanged.
			this.params.put("pageNum", String.valueOf(pageNum));
			this.params.put("pageSize", String.valueOf(pageSize));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	protected CommentThread parseResult(JSONObject result) {
		CommentThread commentResult = null;
		try {
			commentResult = CommentThread.deserialize(result);
		} catch (Exception e) {
			ApiLogger.logError(e, "Api_COMMENT_CommentSearchResult deserialize failed.");
		}

		return commentResult;
	}

	@Override
	protected Object parseData(JSONObject data) {
		return parseResult(data);
	}

}
