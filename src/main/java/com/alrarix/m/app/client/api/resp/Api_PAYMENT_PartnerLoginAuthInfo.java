/*
 * Wraps a single loginAuthLink string for JSON transfer. Because deserialize returns null for null
 * text, empty text or an empty object, a response of {} gives no instance at all rather than one
 * with a null link.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户合作授权登录信息
 *
 */
public class Api_PAYMENT_PartnerLoginAuthInfo {
	/**
	 * 登录授权链接
	 */
	public String loginAuthLink;
	
	
	public static Api_PAYMENT_PartnerLoginAuthInfo deserialize(String str) throws JSONException {
      JSONObject json = str != null && !str.isEmpty() ? new JSONObject(str) : null;
      return deserialize(json);
    }
	public static Api_PAYMENT_PartnerLoginAuthInfo deserialize(JSONObject json) throws JSONException {
		Api_PAYMENT_PartnerLoginAuthInfo object;
		if (json != null && json.length() > 0) {
			object = new Api_PAYMENT_PartnerLoginAuthInfo();
			// The isNull guard leaves the field null for a missing key or a JSON null.
			if (!json.isNull("loginAuthLink")) {
				object.loginAuthLink = json.optString("loginAuthLink", null);
			}
		} else {
			object = null;
		}
		return object;
	}	

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (this.loginAuthLink != null) {
			json.put("loginAuthLink", this.loginAuthLink);
		}
		return json;
	}


}
