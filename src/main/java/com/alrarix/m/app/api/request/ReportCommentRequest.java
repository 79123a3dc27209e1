/*
 * Builds a comment.report call for one comment id and converts the data into a BooleanValue;
 * parseData delegates to parseResult, which returns null when decoding throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

/******************************************************************************
 * @Class: ReportCommentRequest
 * @Description: 举报评论
 ******************************************************************************/
public class ReportCommentRequest extends ApiResult {

	public ReportCommentRequest(long commentId) {
		super("comment.report", 8192);
		try {
			// The id is sent as its decimal text, e.g. 42 becomes "42"; a storage failure is
			// rethrown as a SERIALIZE_ERROR ApiException.
			this.params.put("commentId", String.valueOf(commentId));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	protected BooleanValue parseResult(JSONObject result) {
		BooleanValue commentRes = null;
		try {
			commentRes = BooleanValue.deserialize(result);
		} catch (Exception e) {
			ApiLogger.logError(e, "Api_BoolResp deserialize failed.");
		}

		return commentRes;
	}

	@Override
	protected Object parseData(JSONObject data) {
		return parseResult(data);
	}

}
