/*
 * Maps a present between JSON and an id, a title and two int values. The title is optional both
 * ways, while the three numbers default to 0 on input and are always written. For example,
 * {"id":7} serializes back as id 7 with totalValue 0 and totalCount 0.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赠品信息
 *
 */
public class Api_PROMOTION_PresentInfo {
	/**
	 * 赠品ID
	 */
	public long id;
	
	/**
	 * 赠品名称
	 */
	public String title;
	
	/**
	 * Read with optInt and written back on every serialize call, and 0 when the key is absent.
	 */
	public int totalValue;
	
	/**
	 * 赠品数量
	 */
	public int totalCount;
	
	
	public static Api_PROMOTION_PresentInfo deserialize(String str) throws JSONException {
      JSONObject json = str != null && !str.isEmpty() ? new JSONObject(str) : null;
      return deserialize(json);
    }
	public static Api_PROMOTION_PresentInfo deserialize(JSONObject json) throws JSONException {
		Api_PROMOTION_PresentInfo object;
		if (json != null && json.length() > 0) {
			object = new Api_PROMOTION_PresentInfo();
			object.id = json.optLong("id");
			if (!json.isNull("title")) {
				object.title = json.optString("title", null);
			}
			object.totalValue = json.optInt("totalValue");
			object.totalCount = json.optInt("totalCount");
		} else {
			object = null;
		}
		return object;
	}	

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("id", this.id);
		if (this.title != null) {
			json.put("title", this.title);
		}
		json.put("totalValue", this.totalValue);
		json.put("totalCount", this.totalCount);
		return json;
	}


}
