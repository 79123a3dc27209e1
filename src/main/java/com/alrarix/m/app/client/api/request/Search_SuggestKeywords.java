/*
 * Builds a "search.suggestKeywords" call from a keyword string and reads the reply as a string
 * array response, like Search_HotKeywords, with null on a parse failure.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_StringArrayResp;

import org.json.JSONObject;

public class Search_SuggestKeywords extends BaseRequest<Api_StringArrayResp> {
	public Search_SuggestKeywords(String keywords) {
		super("search.suggestKeywords", 0);
		try {
			// The text is stored as given, with no trimming or length check.
			this.params.put("keywords", keywords);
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
		// A failed parse is logged and yields null.
		Api_StringArrayResp r = null;
		try {
			r = Api_StringArrayResp.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_StringArrayResp deserialize failed.");
		}
		return r;
	}
}
