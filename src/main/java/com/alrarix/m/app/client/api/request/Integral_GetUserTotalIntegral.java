/*
 * Requests integral.getUserTotalIntegral with no parameters and deserializes the reply into a
 * total-integral entity, returning null after logging if deserialize throws.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_INTEGRAL_UserTotalIntegral;

import org.json.JSONObject;

public class Integral_GetUserTotalIntegral extends
		BaseRequest<Api_INTEGRAL_UserTotalIntegral> {

	public Integral_GetUserTotalIntegral() {
		super("integral.getUserTotalIntegral", 8192);
	}

	@Override
	protected Api_INTEGRAL_UserTotalIntegral getResult(JSONObject json) {
		Api_INTEGRAL_UserTotalIntegral result = null;
		try {
			result = Api_INTEGRAL_UserTotalIntegral.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_INTEGRAL_UserTotalIntegral deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// The switch has only a default branch, so handleError returns response.code untouched.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
