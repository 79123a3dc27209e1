/*
 * Calls "discovery.searchLabel" with no parameters, so the constructor only names the method. The
 * reply is parsed into an Api_DISCOVERY_LabelInfo_ArrayResp, and a failed parse gives null after
 * logging.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_DISCOVERY_LabelInfo_ArrayResp;

import org.json.JSONObject;

public class Discovery_SearchLabel extends BaseRequest<Api_DISCOVERY_LabelInfo_ArrayResp> {

	public Discovery_SearchLabel() {
		super("discovery.searchLabel", 0 );
	}

	public int handleError() {
		// With only a default branch, every reply code is returned unchanged.
		switch(response.code) {
		
		default:
			return response.code;
		}
	}

	@Override
	protected Api_DISCOVERY_LabelInfo_ArrayResp getResult(JSONObject jsonObj) {
		Api_DISCOVERY_LabelInfo_ArrayResp rv= null;
		try {
			rv = Api_DISCOVERY_LabelInfo_ArrayResp.deserialize(jsonObj);
		} catch (Exception e) {
			logger.error(e, "Api_DISCOVERY_LabelInfo_ArrayResp deserialize failed.");
		}
		return rv;
	}
}
