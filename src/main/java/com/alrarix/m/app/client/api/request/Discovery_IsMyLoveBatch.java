/*
 * Asks "discovery.isMyLoveBatch" about several theme ids in one call and parses the reply into an
 * Api_DISCOVERY_MyLoveInfo_ArrayResp. The ids are packed into one JSON array string under the
 * single key themeIds.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_MyLoveInfo_ArrayResp;

import org.json.JSONArray;
import org.json.JSONObject;

public class Discovery_IsMyLoveBatch extends BaseRequest<Api_DISCOVERY_MyLoveInfo_ArrayResp> {

	public Discovery_IsMyLoveBatch(long[] themeIds) {
		super("discovery.isMyLoveBatch", 8192 );
	
		try {
			JSONArray themeIdsArray = new JSONArray();
			// A null array is treated as empty, so the request still sends "[]".
			if (themeIds != null) {
				for (long value : themeIds) {
					themeIdsArray.put(value);
				}
			}
			// For ids 3 and 9 the value sent is the text [3,9].
			params.put("themeIds", themeIdsArray.toString());
		
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch(response.code) {
		
		default:
			return response.code;
		}
	}

	@Override
	protected Api_DISCOVERY_MyLoveInfo_ArrayResp getResult(JSONObject jsonObj) {
		// Null is returned after logging if deserialize throws.
		Api_DISCOVERY_MyLoveInfo_ArrayResp rv= null;
		try {
			rv = Api_DISCOVERY_MyLoveInfo_ArrayResp.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_DISCOVERY_MyLoveInfo_ArrayResp deserialize failed.");
		}
		return rv;
	}
}
