/*
 * Requests one page of the replies under one comment through comment.findReplyCommentDetailList,
 * and decodes the data into a CommentThread. parseData delegates to parseResult, which yields null
 * when decoding throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CommentThread;

/******************************************************************************
 * @Class: ReplyCommentDetailListRequest
 * @Description: 查询回复某条评论数据结构
 ******************************************************************************/
public class ReplyCommentDetailListRequest extends ApiResult {

	public ReplyCommentDetailListRequest(long commentId, int pageNum, int pageSize) {
		// The superclass receives 0 as its second argument here, whereas most of the sibling
		// requests in this package pass 8192.
		super("comment.findReplyCommentDetailList", 0);
		try {
			// All three values are sent as decimal text, e.g. commentId 123, pageNum 1 and
			// pageSize 20 become "123", "1" and "20"; none are range-checked.
			this.params.put("commentId", String.valueOf(commentId));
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
