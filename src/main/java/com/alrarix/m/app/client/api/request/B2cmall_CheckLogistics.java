/*
 * Builds the b2cmall.checkLogistics call from area, province, city and district ids, needing no
 * login. The constructor stores each id as a decimal string in the inherited params. getResult
 * turns the JSON object it is given into an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.SecurityType;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

/**
 * 校验海淘订单收货地址范围.
 */
public class B2cmall_CheckLogistics extends BaseRequest<Api_BoolResp> {

	public B2cmall_CheckLogistics(int areaId, int provinceId,
			int cityId, int districtId) {
		super("b2cmall.checkLogistics", SecurityType.None);
		try {
			params.put("areaId", String.valueOf(areaId));
			params.put("provinceId", String.valueOf(provinceId));
			params.put("cityId", String.valueOf(cityId));
			params.put("districtId", String.valueOf(districtId));
		} catch (Exception e) {
			// Any failure while filling params is rethrown as an ApiException with code 1020, so
			// the constructor never returns a half-filled request.
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Only a default branch exists, so the server code comes back unchanged.
	 */
	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_BoolResp getResult(JSONObject plain) {
		Api_BoolResp r = null;
		try {
			r = Api_BoolResp.deserialize(plain);
		} catch (Exception e) {
			logger.error(e, "Api_BoolResp deserialize failed.");
			// A parse failure is logged and gives null, so callers must check for null.
			r = null;
		}
		return r;
	}

}
