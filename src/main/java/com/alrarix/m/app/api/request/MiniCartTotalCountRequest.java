/*
 * Prepares the minicart.getTotalCount call, which takes no parameters, and parses the reply into
 * an IntValue, with a failed deserialize logged and turned into null.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.IntValue;

public class MiniCartTotalCountRequest extends ApiResult {
	public MiniCartTotalCountRequest() {
		// No params are added, so there is no serialize step that can fail.
		super("minicart.getTotalCount", 8192);

	}

	protected IntValue parseResult(JSONObject object) {
		IntValue result = null;
		try {
			result = IntValue.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_NumberResp deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
