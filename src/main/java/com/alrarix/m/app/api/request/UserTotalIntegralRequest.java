/*
 * Prepares the integral.getUserTotalIntegral call, which takes no parameters, and parses the reply
 * into an IntegralAccount, with a failed deserialize logged and turned into null.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.IntegralAccount;

public class UserTotalIntegralRequest extends ApiResult {
	public UserTotalIntegralRequest() {
		// No params are set, so unlike most requests here there is no SERIALIZE_ERROR path.
		super("integral.getUserTotalIntegral", 8192);

	}

	protected IntegralAccount parseResult(JSONObject object) {
		IntegralAccount result = null;
		try {
			result = IntegralAccount.deserialize(object);
		} catch (Exception e) {
			LOG.error(e, "Api_INTEGRAL_UserTotalIntegral deserialize failed.");
		}
		return result;
	}

	@Override
	protected Object parseData(JSONObject object) {
		return parseResult(object);
	}

}
