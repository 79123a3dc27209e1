/*
 * Holds a call's return code, message and length, and moves them to and from JSON under the keys
 * code, msg and length.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_CallState {
	public int code;              // 接口返回码
	public String msg;        // 返回码描述
	public int length;		   // 数据长度

	public static Api_CallState deserialize(String source) throws JSONException {
		Api_CallState target = null;
		if (source != null && !source.isEmpty()) {
			target = deserialize(new JSONObject(source));
		}
		return target;
	}

	/**
	 * Returns null for a null or keyless object; a missing code or length reads as 0, so a 0 code
	 * cannot be told apart from an absent one.
	 */
	public static Api_CallState deserialize(JSONObject source) throws JSONException {
		Api_CallState target = null;
		if (source != null && source.length() > 0) {
			target = new Api_CallState();
			target.code = source.optInt("code");
			target.length = source.optInt("length");
			if (!source.isNull("msg")) {
				target.msg = source.optString("msg", null);
			}
		}
		return target;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject target = new JSONObject();
		target.put("code", this.code);
		target.put("length", this.length);
		if (this.msg != null) {
			target.put("msg", this.msg);
		}
		return target;
	}
}
