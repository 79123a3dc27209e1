/*
 * Builds the user.uploadPushToken call. The token and its type are fixed at construction, an
 * optional numeric state is added by setState, and the reply is read as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_UploadPushToken extends BaseRequest<Api_BoolResp> {

	public User_UploadPushToken(String pushToken, String pushType) {
		super("user.uploadPushToken", 256);
		
		try {
			// Both puts share one try, so if storing pushToken fails, pushType is never stored and
			// the constructor throws ApiException.
			params.put("pushToken", pushToken);
			params.put("pushType", pushType);
		} catch (Exception e) {

			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public void setState(int state){
		
		try {
			// state goes in as text, so 1 is stored as "1".
			params.put("state", String.valueOf(state));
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
	protected Api_BoolResp getResult(JSONObject jsonData) {
		Api_BoolResp data = null;
		try {
			data = Api_BoolResp.deserialize(jsonData);
		} catch (Exception e) {

			logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return data;
	}

}
