/*
 * Requests one page of comment.findMyIssuedCommentList and decodes the data into a CommentThread;
 * parseData receives the data and delegates to parseResult, which returns null when decoding
 * throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CommentThread;

/******************************************************************************
 * @Class: MyIssuedCommentListRequest
 * @Description: 查询我已发布的评论数据结构
 ******************************************************************************/
public class MyIssuedCommentListRequest extends ApiResult {

	public MyIssuedCommentListRequest(int pageNum, int pageSize) {
		super("comment.findMyIssuedCommentList", 8192);
		try {
			// Both paging values are sent as decimal text, so pageNum 2 and pageSize 20 become "2"
			// and "20"; nothing here checks their range, so zero or negative numbers are sent
			// unchanged.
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
