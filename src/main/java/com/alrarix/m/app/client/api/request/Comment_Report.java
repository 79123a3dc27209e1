/*
 * Reports a comment through "comment.report", requiring commentId and reportReasonId and accepting
 * optional nickName and reportContent via setters, then parses the reply into an Api_BoolResp.
 * Both ids go out as decimal strings, e.g. 9 and 3 become "9" and "3".
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Comment_Report extends BaseRequest<Api_BoolResp> {
	public Comment_Report(long commentId, long reportReasonId) {
		super("comment.report", 8192);

		try {
			params.put("commentId", String.valueOf(commentId));
			params.put("reportReasonId", String.valueOf(reportReasonId));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * nickName is sent only if this setter is called; a put failure throws ApiException 1020.
	 */
	public void setNickName(String nickName) {
		try {
			params.put("nickName", nickName);
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	/**
	 * reportContent, like nickName, is absent from params unless set here.
	 */
	public void setReportContent(String reportContent) {
		try {
			params.put("reportContent", reportContent);
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// No code is remapped: the switch holds only a default branch.
		int mapped = response.code;
		switch(response.code) {
		default:
			mapped = response.code;
			break;
		}
		return mapped;
	}
	
	@Override
	protected Api_BoolResp getResult(JSONObject jsonData) {
		Api_BoolResp obj = null;
		
		try {
			obj = Api_BoolResp.deserialize(jsonData);
		} catch(Exception ex) {
			// Deserialization failure is logged and yields null.
			logger.error(ex, "Api_BoolResp deserialize failed.");
		}
		
		return obj;
	}
}
