/*
 * Pairs a theme ID with whether the current user has liked it, and converts both to and from
 * org.json. A missing themeId reads as 0 and a missing isLove as false. serialize always writes
 * both keys, so its output is never empty and always deserializes back to an instance.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_DISCOVERY_MyLoveInfo {
	public long themeId; //文章ID
	public boolean isLove; //是否已点赞
	
	public static Api_DISCOVERY_MyLoveInfo deserialize(String data) throws JSONException {
		if (data == null || data.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(data));
	}
	
	public static Api_DISCOVERY_MyLoveInfo deserialize(JSONObject data) throws JSONException {
		Api_DISCOVERY_MyLoveInfo ret = null;
		if (data != null && data.length() > 0) {
			ret = new Api_DISCOVERY_MyLoveInfo();
			ret.themeId = data.optLong("themeId");
			ret.isLove = data.optBoolean("isLove");
		}
		
		return ret;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("themeId", themeId);
		data.put("isLove", isLove);
		
		return data;
	}
}
