/*
 * Fetches the homepage header configuration through b2cmall.getHeaderConfig, which sends no
 * parameters and needs no login. The JSON reply is wrapped in an Api_JSONString.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.SecurityType;
import com.alrarix.m.app.client.api.resp.Api_JSONString;

import org.json.JSONObject;

/**
 * 获取首页头部配置
 * 
 */
public class B2cmall_GetHeaderConfig extends BaseRequest<Api_JSONString> {

	public B2cmall_GetHeaderConfig() {
		super("b2cmall.getHeaderConfig", SecurityType.None);
	}

	/**
	 * No code gets special handling; response.code is passed back as is.
	 */
	public int handleError() {
		switch (response.code) {
		default:
			return response.code;
		}
	}

	@Override
	protected Api_JSONString getResult(JSONObject plain) {
		Api_JSONString r = null;
		try {
			r = Api_JSONString.deserialize(plain);
		} catch (Exception e) {
			logger.error(e, "Api_JSONString deserialize failed.");
			// A failed deserialize is logged and turned into a null result.
			r = null;
		}
		return r;
	}
}
