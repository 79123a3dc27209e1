/*
 * Calls "comment.isNeedWriteNickName" with no parameters, so there is no try block or
 * ApiException, and reads the reply as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Comment_IsNeedWriteNickName extends BaseRequest<Api_BoolResp> {
	public Comment_IsNeedWriteNickName() {
		super("comment.isNeedWriteNickName", 8192);

	}
	
	public int handleError() {
		// The default-only switch returns the code unchanged.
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
			// Failures here are logged and null is returned.
			logger.error(ex, "Api_BoolResp deserialize failed.");
		}
		
		return obj;
	}
}
