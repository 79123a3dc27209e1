/*
 * Holds a user's login token and related session values, and converts them to and from a JSON
 * string. tokenFromJSONString and toJSONString use the same keys, so a value written by one can be
 * read back by the other. A third constructor copies an existing TokenInfo field by field.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.LoginResult;

import org.json.JSONObject;

public class TokenInfo extends FieldCopyEntity {
	public String token  = null;	// the user token
	public long   expire = 0; 		// the token expiring time
	public long   userId;			// user id
	public String csrfToken;		// CSRF token
	public String redirectUrl;		// redirect URL
	public String webToken;			// web session token
	public String webCsrfToken;		// web session CSRF token
	public String cookieInfo;

	/**
	 * Starts with empty strings for csrfToken, redirectUrl and cookieInfo and null web tokens;
	 * token stays null and expire stays 0 until they are set.
	 */
	public TokenInfo(long userId) {
		this.userId = userId;
		csrfToken = "";
		redirectUrl = "";
		webToken = null;
		webCsrfToken = null;
		cookieInfo ="";
	}

	/**
	 * webToken and webCsrfToken are not copied here, so they stay null.
	 */
	public TokenInfo(LoginResult result) {
		this.token = result.token;
		this.expire = result.expire;
		this.userId = result.userId;
		this.csrfToken = result.csrfToken;
		this.redirectUrl = result.redirectUrl;
		this.cookieInfo = result.cookieInfo;
	}

	public TokenInfo(TokenInfo ti) {
		this.token = ti.token;
		this.expire = ti.expire;
		this.userId = ti.userId;
		this.csrfToken = ti.csrfToken;
		this.redirectUrl = ti.redirectUrl;
		this.webToken = ti.webToken;
		this.webCsrfToken = ti.webCsrfToken;
		this.cookieInfo = ti.cookieInfo;
	}

	/**
	 * Returns null for an empty string, invalid JSON, or a missing or non-positive userId. Every
	 * other key is optional, and a missing one keeps the constructor default; e.g. {"userId":5}
	 * gives token null and csrfToken "".
	 */
	public static TokenInfo tokenFromJSONString(String jsonString) {
		TokenInfo tokenInfo = null;
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject json = null;
			try {
				json = new JSONObject(jsonString);
				long userId = json.getLong("userId");
				if(userId <= 0) {
					return tokenInfo;
				}
				tokenInfo = new TokenInfo(userId);
				try {
					tokenInfo.token = json.getString("token");
				} catch (Throwable e) {}
				try {
					tokenInfo.expire = json.getLong("expire");
				} catch (Throwable e) {}
				try {
					tokenInfo.csrfToken = json.getString("csrfToken");
				} catch (Throwable e) {}
				try {
					tokenInfo.redirectUrl = json.getString("redirectUrl");
				} catch (Throwable e) {}
				try {
					tokenInfo.webToken = json.getString("webToken");
				} catch (Throwable e) {}
				try {
					tokenInfo.webCsrfToken = json.getString("webCsrfToken");
				} catch (Throwable e) {}
				try {
					tokenInfo.cookieInfo = json.getString("cookieInfo");
				} catch (Throwable e) {}

			} catch (Throwable e) {}
		}

		return tokenInfo;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(token) && userId > 0;
	}

	/**
	 * Each key is written in its own try block, so one failing put does not stop the rest;
	 * org.json drops a key whose value is null.
	 */
	public String toJSONString() {
		JSONObject json = new JSONObject();

		try {
			json.put("token", this.token);
		} catch (Throwable e) {}

		try {
			json.put("expire", this.expire);
		} catch (Throwable e) {}

		try {
			json.put("userId", this.userId);
		} catch (Throwable e) {}

		try {
			json.put("csrfToken", this.csrfToken);
		} catch (Throwable e) {}

		try {
			json.put("redirectUrl", this.redirectUrl);
		} catch (Throwable e) {}

		try {
			json.put("cookieInfo", this.cookieInfo);
		} catch (Throwable e) {}

		try {
			json.put("webToken", this.webToken);
		} catch (Throwable e) {}

		try {
			json.put("webCsrfToken", this.webCsrfToken);
		} catch (Throwable e) {}

		return json.toString();
	}
}
