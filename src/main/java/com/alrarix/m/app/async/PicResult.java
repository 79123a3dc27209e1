package com.alrarix.m.app.async;

import org.json.JSONObject;

/**
 * API result of type "pic" at user-login security (8192); data is the raw JSON object.
 */
public class PicResult extends ApiResult {

	public PicResult() {
		super("pic", 8 * 1024);
	}

	protected JSONObject passThrough(JSONObject data) {
		return data;
	}

	@Override
	protected Object parseData(JSONObject data) {
		return passThrough(data);
	}
}
