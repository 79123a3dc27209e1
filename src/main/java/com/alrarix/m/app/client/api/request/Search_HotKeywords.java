/*
 * Builds a "search.hotKeywords" call that asks for a given number of keywords and reads the reply
 * as a string array response, or null if parsing fails.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_StringArrayResp;

import org.json.JSONObject;

public class Search_HotKeywords extends BaseRequest<Api_StringArrayResp> {
	public Search_HotKeywords(int size) {
		super("search.hotKeywords", 0);
		try {
			// size 20 is sent as "20"; zero or negative values go through unchanged.
			this.params.put("size", String.valueOf(size));
		} catch (Exception e) { 
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		}
		return response.code;
	}

	@Override
	protected Api_StringArrayResp getResult(JSONObject jsonString) {
		// Parse failures are logged and give null.
		Api_StringArrayResp r = null;
		try {
			r = Api_StringArrayResp.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_StringArrayResp deserialize failed.");
		}
		return r;
	}
}
