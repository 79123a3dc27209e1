/*
 * Builds a paged "user.getCashActTransList" call. The constructor sets no params, and setPgIndex
 * and setPgSize add the page index and page size as strings. The reply is read as an
 * Api_USER_UserCashActTransList.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_UserCashActTransList;

import org.json.JSONObject;

public class User_GetCashActTransList extends BaseRequest<Api_USER_UserCashActTransList> {

	public User_GetCashActTransList() {
		super("user.getCashActTransList", 8192);
	}

	/**
	 * No range check is made, so 0 or a negative index is sent as given, for example -1 as "-1".
	 */
	public void setPgIndex(int pgIndex) {
		try {
			params.put("pgIndex", String.valueOf(pgIndex));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Like the index, the size is only converted to text, so a size of 20 goes out as "20".
	 */
	public void setPgSize(int pgSize) {
		try {
			params.put("pgSize", String.valueOf(pgSize));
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
	protected Api_USER_UserCashActTransList getResult(JSONObject result) {
		Api_USER_UserCashActTransList ret = null;
		try {
			ret = Api_USER_UserCashActTransList.deserialize(result);
		} catch (Exception e) {
			logger.error(e, "Api_USER_UserCashActTransList deserialize failed.");
		}
		return ret;
	}
}
