/*
 * Builds a "user.getRecvInfo" call for one record id and reads the reply as an
 * Api_USER_ReceiverIDInfo, or null if deserializing it throws.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_ReceiverIDInfo;

import org.json.JSONObject;

public class User_GetRecvInfo extends BaseRequest<Api_USER_ReceiverIDInfo> {

	public User_GetRecvInfo(long recId) {
		super("user.getRecvInfo", 8192);
		try {
			// The id is sent as decimal text, so 1001 becomes "1001".
			params.put("recId", String.valueOf(recId));
		} catch (Exception e) {
			// Any failure while filling params is thrown from the constructor, so no half-built
			// request is handed back.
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
	protected Api_USER_ReceiverIDInfo getResult(JSONObject result) {
		Api_USER_ReceiverIDInfo ret = null;
		try {
			ret = Api_USER_ReceiverIDInfo.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_USER_ReceiverIDInfo deserialize failed.");
		}
		return ret;
	}
}
