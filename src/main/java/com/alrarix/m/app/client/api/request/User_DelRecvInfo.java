/*
 * Builds a "user.delRecvInfo" call for one record id, sent as a string param, and maps the reply
 * JSON to an Api_BoolResp that is null when deserialization throws.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_DelRecvInfo extends BaseRequest<Api_BoolResp> {

	public User_DelRecvInfo(long recId) {
		super("user.delRecvInfo", 8192);
		try {
			// String.valueOf covers the full long range with no sign check, so -1 is sent as "-1".
			params.put("recId", String.valueOf(recId));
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
