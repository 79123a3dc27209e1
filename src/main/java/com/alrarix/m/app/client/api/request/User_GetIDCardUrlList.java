/*
 * Builds a parameterless "user.getIDCardUrlList" call and reads the reply as an
 * Api_USER_ReceiverIDList.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_USER_ReceiverIDList;

import org.json.JSONObject;

public class User_GetIDCardUrlList extends BaseRequest<Api_USER_ReceiverIDList> {

	public User_GetIDCardUrlList() {
		super("user.getIDCardUrlList", 8192);
	}

	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	/**
	 * A thrown deserialize error is logged and turned into a null result instead of being
	 * propagated.
	 */
	@Override
	protected Api_USER_ReceiverIDList getResult(JSONObject result) {
		Api_USER_ReceiverIDList ret = null;
		try {
			ret = Api_USER_ReceiverIDList.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_USER_ReceiverIDList deserialize failed.");
		}
		return ret;
	}
}
