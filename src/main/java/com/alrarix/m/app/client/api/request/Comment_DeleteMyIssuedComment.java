/*
 * Sends "comment.deleteMyIssuedComment" with one commentId and reads the reply as an Api_BoolResp;
 * the constructor passes 8192 as its second argument to the base request.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Comment_DeleteMyIssuedComment extends BaseRequest<Api_BoolResp> {
	public Comment_DeleteMyIssuedComment(long commentId) {
		super("comment.deleteMyIssuedComment", 8192);

		try {
			params.put("commentId", String.valueOf(commentId));
		} catch(Exception ex) {
			// Any failure from the put becomes an ApiException tagged SERIALIZE_ERROR with code
			// 1020, so construction fails instead of yielding a request without commentId.
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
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
			// Deserialization errors are logged only, so getResult returns null rather than
			// throwing.
			logger.error(ex, "Api_BoolResp deserialize failed.");
		}
		
		return obj;
	}
}
