/*
 * Builds a parameterless "user.getRecAddressList" call whose reply is read as an
 * Api_USER_RecAddressList.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_USER_RecAddressList;

import org.json.JSONObject;

public class User_GetRecAddressList extends BaseRequest<Api_USER_RecAddressList> {

	public User_GetRecAddressList() {
		super("user.getRecAddressList", 8192);
	}

	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	/**
	 * If deserialize throws, the error is logged and null is returned, so the caller gets no list
	 * rather than an exception.
	 */
	@Override
	protected Api_USER_RecAddressList getResult(JSONObject result) {
		Api_USER_RecAddressList ret = null;
		try {
			ret = Api_USER_RecAddressList.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_USER_RecAddressList deserialize failed.");
		}
		return ret;
	}
}
