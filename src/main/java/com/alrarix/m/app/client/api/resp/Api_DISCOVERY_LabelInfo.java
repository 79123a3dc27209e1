/*
 * Maps a label record (a numeric type, a tag name and an icon URL) between org.json objects and
 * public fields. The text overload parses the string and delegates to the object overload, and
 * serialize always writes type but writes each string only when it is non-null.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_DISCOVERY_LabelInfo {
	public int type; //类型
	public String tagName; //标签名
	public String iconUrl; //标签图标url地址
	
	public static Api_DISCOVERY_LabelInfo deserialize(String data) throws JSONException {
		if (data == null || data.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(data));
	}
	
	public static Api_DISCOVERY_LabelInfo deserialize(JSONObject data) throws JSONException {
		Api_DISCOVERY_LabelInfo ret = null;
		if (data != null && data.length() > 0) {
			ret = new Api_DISCOVERY_LabelInfo();
			ret.type = data.optInt("type");
			// isNull is true both for a missing key and for JSON null, and in either case the
			// guard leaves tagName null.
			if (!data.isNull("tagName") ) {
				ret.tagName = data.optString("tagName", null);
			}
			if (!data.isNull("iconUrl") ) {
				ret.iconUrl = data.optString("iconUrl", null);
			}
		}
		
		return ret;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("type", type);
		if ( tagName != null )
			data.put("tagName", tagName);
		if ( iconUrl != null )
			data.put("iconUrl", iconUrl);
		
		return data;
	}
}
