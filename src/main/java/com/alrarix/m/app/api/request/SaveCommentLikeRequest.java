/*
 * Builds a comment.saveLike call for one comment id and converts the data into a BooleanValue;
 * parseData delegates to parseResult, which returns null when decoding throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

/******************************************************************************
 * @Class: SaveCommentLikeRequest
 * @Description: 保存点赞
 ******************************************************************************/
public class SaveCommentLikeRequest extends ApiResult {

	public SaveCommentLikeRequest(long commentId) {
		// As with a few sibling requests, 0 rather than 8192 is passed as the second argument to
		// the superclass.
		super("comment.saveLike", 0);
		try {
			// The id is sent as decimal text, e.g. 7 becomes "7".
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
