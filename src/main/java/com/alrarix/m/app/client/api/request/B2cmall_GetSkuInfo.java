/*
 * Builds the "b2cmall.getSkuInfo" call with a single skuId parameter and turns the JSON reply into
 * an Api_B2CMALL_SkuInfo; the id is sent as its decimal string, so 42 becomes "42".
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_B2CMALL_SkuInfo;

import org.json.JSONObject;

public class B2cmall_GetSkuInfo extends BaseRequest<Api_B2CMALL_SkuInfo> {
	public B2cmall_GetSkuInfo(long skuId) {
		super("b2cmall.getSkuInfo", 0);

		try {
			params.put("skuId", String.valueOf(skuId));
		} catch(Exception ex) {
			throw new ApiException(ex, "SERIALIZE_ERROR", 1020);
		}
	}
	
	public int handleError() {
		// The switch has only a default branch, so the response code comes back unchanged.
		int mapped = response.code;
		switch(response.code) {
		default:
			mapped = response.code;
			break;
		}
		return mapped;
	}
	
	@Override
	protected Api_B2CMALL_SkuInfo getResult(JSONObject jsonData) {
		Api_B2CMALL_SkuInfo obj = null;
		
		try {
			obj = Api_B2CMALL_SkuInfo.deserialize(jsonData);
		} catch(Exception ex) {
			// A parse failure is logged and swallowed, leaving obj null for the caller.
			logger.error(ex, "Api_B2CMALL_SkuInfo deserialize failed.");
		}
		
		return obj;
	}
}
