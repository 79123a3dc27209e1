/*
 * Builds a "user.getInviteCodeList" call with no params and maps the reply JSON to an
 * Api_USER_InviteCodeList.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_USER_InviteCodeList;

import org.json.JSONObject;

public class User_GetInviteCodeList extends BaseRequest<Api_USER_InviteCodeList> {

	public User_GetInviteCodeList() {
		super("user.getInviteCodeList", 8192);
	}

	/**
	 * Returns the response code unchanged; no code is mapped to another value here.
	 */
	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_USER_InviteCodeList getResult(JSONObject result) {
		Api_USER_InviteCodeList ret = null;
		try {
			ret = Api_USER_InviteCodeList.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_USER_InviteCodeList deserialize failed.");
		}
		return ret;
	}
}
