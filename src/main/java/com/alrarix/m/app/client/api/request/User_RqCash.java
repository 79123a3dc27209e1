/*
 * Sends "user.rqCash" with no parameters and reads the reply as an Api_BoolResp. Nothing is put
 * into params, so unlike its sibling requests the constructor has no serialization failure path.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_RqCash extends BaseRequest<Api_BoolResp> {

	public User_RqCash() {
		super("user.rqCash", 8192);
	}

	public int handleError() {
		switch (response.code) {
		default	:
			return response.code;
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject json) {
		Api_BoolResp result = null;
		try {
			// A deserialize error is logged and null is returned.
			result = Api_BoolResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");

		}
		return result;
	}
}
