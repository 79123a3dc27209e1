/*
 * Builds the user.updateUserInfo call with no required parameters. Gender, nick and headImgUrl are
 * put into params only by their setters, so a field the caller never sets is not added here, and
 * the reply is read as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_UpdateUserInfo extends BaseRequest<Api_BoolResp> {

	public User_UpdateUserInfo() {
		
		// Only the method name and a size value go to the parent; no parameter is stored until a
		// setter runs.
		super("user.updateUserInfo", 8192);
	}
	
	public void setGender(String gender) {
		try {
			params.put("gender", gender);
		} catch (Exception e) {

			// The storage failure is rethrown unchecked as ApiException, like every setter in
			// these request classes.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public void setNick(String nick) {
		try {
			params.put("nick", nick);
		} catch (Exception e) {

			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public void setHeadImgUrl (String headImgUrl) {
		try {
			params.put("headImgUrl", headImgUrl);
		} catch (Exception e) {

			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Default is the only branch, so every response code passes through as is.
	 */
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
