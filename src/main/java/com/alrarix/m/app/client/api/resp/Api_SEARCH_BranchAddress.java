/*
 * Carries a branch store's name and address. Each field stays null when its key is missing or JSON
 * null, and is left out of the output when null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/** 分店地址 */
public class Api_SEARCH_BranchAddress {
	public String name;//分店名称
	public String address;//分店地址

	public static Api_SEARCH_BranchAddress deserialize(String value) throws JSONException {
		return value != null && !value.isEmpty() ? deserialize(new JSONObject(value)) : null;
	}

	public static Api_SEARCH_BranchAddress deserialize(JSONObject value) throws JSONException {
		// An empty object yields null. An instance with both fields null therefore serializes to
		// {}, which reads back as null rather than as an empty address.
		if (value == null || value.length() <= 0) return null;

		Api_SEARCH_BranchAddress obj = new Api_SEARCH_BranchAddress();
		if (!value.isNull("name")) {
			obj.name = value.optString("name", null) ;
		}
		if (!value.isNull("address")) {
			obj.address = value.optString("address", null) ;
		}

		return obj;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject value = new JSONObject();

		if (this.name != null) {
			value.put("name", this.name);
		}
		if (this.address != null) {
			value.put("address", this.address);
		}

		return value;
	}

}
