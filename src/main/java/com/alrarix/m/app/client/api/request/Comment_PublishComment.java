/*
 * Publishes a comment on a theme via "comment.publishComment", putting themeId as a decimal string
 * and nickName and commentContent as passed, and returns the reply parsed as an Api_LongResp;
 * headImgUrl is an optional extra.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_LongResp;

import org.json.JSONObject;

public class Comment_PublishComment extends BaseRequest<Api_LongResp> {
	public Comment_PublishComment(long themeId, String nickName, String commentContent) {
		super("comment.publishComment", 8192);

		try {
			params.put("themeId", String.valueOf(themeId));
			// The strings are put without trimming or length checks.
			params.put("nickName", nickName);
			params.put("commentContent", commentContent);
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * headImgUrl is only sent when this setter is called; any put failure throws ApiException
	 * 1020.
	 */
	public void setHeadImgUrl(String headImgUrl) {
		try {
			params.put("headImgUrl", headImgUrl);
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// The switch has no cases, so the code is passed back unchanged.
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
			// If parsing fails, the error is logged and null is returned.
			logger.error(ex, "Api_LongResp deserialize failed.");
		}
		
		return obj;
	}
}
