/*
 * Flattens a JSON cookie map into one header value, joining names and values in key iteration
 * order. For example, {"a":"1","b":"2"} gives "a=1; b=2". Null gives an empty string.
 */
package com.frame;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Turns the session's cookie info (a JSON object of names and values) into a Cookie header value
 * "name=value; name2=value2"; text that is no JSON object is taken as that value already.
 */
public class CookieUtil {

	public static String toCookieString(String cookieInfo) {
		if (cookieInfo == null) {
			return "";
		}
		JSONObject json;
		try {
			json = new JSONObject(cookieInfo);
		} catch (Exception e) {
			return cookieInfo;
		}
		StringBuilder cookie = new StringBuilder();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String name = keys.next();
			if (cookie.length() > 0) {
				cookie.append("; ");
			}
			// optString turns non-string values into text, so the number 5 becomes "5".
			cookie.append(name).append('=').append(json.optString(name));
		}
		return cookie.toString();
	}
}
