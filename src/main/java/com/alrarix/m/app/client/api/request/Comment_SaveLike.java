/*
 * Records a like on one comment through "comment.saveLike", sending commentId as a decimal string,
 * and reads the reply as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Comment_SaveLike extends BaseRequest<Api_BoolResp> {
	public Comment_SaveLike(long commentId) {
		super("comment.saveLike", 0);

		try {
			params.put("commentId", String.valueOf(commentId));
		} catch(Exception ex) {
			// Failure to put commentId stops construction with ApiException code 1020.
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// The switch maps nothing; the code is returned as received.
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
			// On a parse failure the error is logged and null is returned.
			logger.error(ex, "Api_BoolResp deserialize failed.");
		}
		
		return obj;
	}
}
