/*
 * Builds the user.webLogin call from accountId, type and password, with vfCode and rembFlag added
 * by optional setters. The reply is read as an Api_USER_LoginResp, not the Api_BoolResp the other
 * requests here return.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_WebLogin extends BaseRequest<Api_USER_LoginResp> {

	public User_WebLogin(String accountId, String type, String password) {
		// Passes 0 to the parent as the second argument, where the other requests pass 8192 or
		// 256.
		super("user.webLogin", 0);
		
		try {
			params.put("accountId", accountId);
			params.put("type", type);
			// The puts run in order inside one try; a failure at any of them skips the rest and
			// surfaces as ApiException.
			params.put("password", password);
		} catch (Exception e) {

			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public void setVfCode(String vfCode){
		
		try {
			params.put("vfCode", vfCode);
		} catch (Exception e) {

			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public void setRembFlag(int rembFlag){
		
		try {
			// rembFlag is sent as decimal text, so 0 becomes "0".
			params.put("rembFlag", String.valueOf(rembFlag));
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
	protected Api_USER_LoginResp getResult(JSONObject jsonData) {
		Api_USER_LoginResp data = null;
		try {
			data = Api_USER_LoginResp.deserialize(jsonData);
		} catch (Exception e) {

			logger.error(e, "Api_USER_LoginResp deserialize failed.");
		}
		return data;
	}

}
