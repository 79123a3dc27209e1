/*
 * Sends "user.setDefaultRecv" with one recipient id and reads the reply as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_SetDefaultRecv extends BaseRequest<Api_BoolResp> {

	/**
	 * @param recId 收件人id
	 */
	public User_SetDefaultRecv(long recId) {
		super("user.setDefaultRecv", 8192);
		try {
			// The id is stored as decimal text, so 57 is sent as "57".
			this.params.put("recId", String.valueOf(recId));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		// The code is passed through without mapping.
		return response.code;
	}

	@Override
	protected Api_BoolResp getResult(JSONObject json) {
		Api_BoolResp result = null;
		try {
			// If deserializing fails, the error is logged and null is returned.
			result = Api_BoolResp.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");

		}
		return result;
	}
}
