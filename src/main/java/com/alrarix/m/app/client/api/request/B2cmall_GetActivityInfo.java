/*
 * Requests the activity information of one item through b2cmall.getActivityInfo, needing no login.
 * The item id is sent as a decimal string, and the JSON reply is deserialized into an
 * Api_B2CMALL_ActivityInfo_ArrayResp. A parse failure is logged and yields null instead of an
 * exception.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.SecurityType;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_ActivityInfo_ArrayResp;

import org.json.JSONObject;

/**
 * 获取商品活动信息
 * 
 */
public class B2cmall_GetActivityInfo extends BaseRequest<Api_B2CMALL_ActivityInfo_ArrayResp> {

	public B2cmall_GetActivityInfo(long itemId) {
		super("b2cmall.getActivityInfo", SecurityType.None);
		try {
			params.put("itemId", String.valueOf(itemId));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * The switch has only a default branch, so response.code is returned as is.
	 */
	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_B2CMALL_ActivityInfo_ArrayResp getResult(JSONObject plain) {
		Api_B2CMALL_ActivityInfo_ArrayResp r = null;
		try {
			r = Api_B2CMALL_ActivityInfo_ArrayResp.deserialize(plain);
		} catch (Exception e) {
			logger.error(e, "Api_B2CMALL_ActivityInfo_ArrayResp deserialize failed.");
			r = null;
		}
		return r;
	}

}
