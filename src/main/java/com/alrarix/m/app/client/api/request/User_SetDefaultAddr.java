/*
 * Sends "user.setDefaultAddr" with one address id and reads the reply as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_SetDefaultAddr extends BaseRequest<Api_BoolResp> {

	/**
	 * @param addrId 地址ID
	 */
	public User_SetDefaultAddr(long addrId) {
		super("user.setDefaultAddr", 8192);
		try {
			// The long id is sent as text, so 1001 becomes "1001".
			this.params.put("addrId", String.valueOf(addrId));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		// The server code is returned unchanged.
		return response.code;
	}

	@Override
	protected Api_BoolResp getResult(JSONObject json) {
		Api_BoolResp result = null;
		try {
			// A deserialize failure is logged, and callers receive null.
			result = Api_BoolResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");

		}
		return result;
	}
}
