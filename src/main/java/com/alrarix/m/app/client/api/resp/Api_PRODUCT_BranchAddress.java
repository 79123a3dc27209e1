/*
 * Converts a branch address between JSON and an id plus two nullable strings. The text overload
 * parses and hands off to the JSONObject overload, which returns null for null or empty input. id
 * defaults to 0 when absent and is always written, so a serialized address always carries an id
 * key.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家分店地址.
 */
public class Api_PRODUCT_BranchAddress {
	/**
	 * 店铺编号.
	 */
    public long id;

    /**
     * 店铺名称.
     */
    public String name;

    /**
     * 店铺地址.
     */
    public String address;

	public static Api_PRODUCT_BranchAddress deserialize(String jsonText) throws JSONException {
		return deserialize(jsonText != null && !jsonText.isEmpty() ? new JSONObject(jsonText) : null);
	}

	public static Api_PRODUCT_BranchAddress deserialize(JSONObject jo) throws JSONException {
		if (jo != null && jo.length() > 0) {
			Api_PRODUCT_BranchAddress that = new Api_PRODUCT_BranchAddress();
			that.id = jo.optLong("id");
			if (!jo.isNull("name")) {
				that.name = jo.optString("name", null);
			}
			if (!jo.isNull("address")) {
				that.address = jo.optString("address", null);
			}
			return that;
		} else {
			return null;
		}
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("id", this.id);
		if (this.name != null) {
			jo.put("name", this.name);
		}
		if (this.address != null) {
			jo.put("address", this.address);
		}
		return jo;
	}
}
