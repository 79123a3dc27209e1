/*
 * Builds a "user.delRecAddress" call that carries one address id and reads its reply as an
 * Api_BoolResp. The constructor fills params, and getResult turns the result JSON into the typed
 * reply.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_DelRecAddress extends BaseRequest<Api_BoolResp> {

	public User_DelRecAddress(long addrId) {
		super("user.delRecAddress", 8192);
		try {
			// The long id is sent as its decimal string, so 42 becomes "42".
			params.put("addrId", String.valueOf(addrId));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject result) {
		Api_BoolResp ret = null;
		try {
			ret = Api_BoolResp.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return ret;
	}
}
