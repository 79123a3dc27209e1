/*
 * Request for the pic method that requires a logged-in user and returns the received JSON object
 * unchanged as its result.
 */
package com.alrarix.m.app.client;

import org.json.JSONObject;

public class HtPicRequest extends BaseRequest<JSONObject> {
	public HtPicRequest() {
		super("pic", SecurityType.UserLogin);
	}

	@Override
	protected JSONObject getResult(JSONObject plain) {
		return plain;
	}
}
