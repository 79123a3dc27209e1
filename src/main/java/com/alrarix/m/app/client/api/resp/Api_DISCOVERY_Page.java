/*
 * Holds the paging figures for a list response (page count, current page, total item count and
 * page size) and reads them from and writes them to org.json. Missing values read as 0, and
 * serialize always writes all four keys.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_DISCOVERY_Page {
	public int pageNum; //总页数
	public int currentNum; //当前页数
	public long totalNum; //总数目
	public int pageSize; //每页文章数量
	
	public static Api_DISCOVERY_Page deserialize(String data) throws JSONException {
		if (data == null || data.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(data));
	}
	
	public static Api_DISCOVERY_Page deserialize(JSONObject data) throws JSONException {
		Api_DISCOVERY_Page ret = null;
		if (data != null && data.length() > 0) {
			ret = new Api_DISCOVERY_Page();
			ret.pageNum = data.optInt("pageNum");
			ret.currentNum = data.optInt("currentNum");
			// totalNum is read as a long while the other three are int, so a total beyond the int
			// range survives the round trip.
			ret.totalNum = data.optLong("totalNum");
			ret.pageSize = data.optInt("pageSize");
		}
		
		return ret;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("pageNum", pageNum);
		data.put("currentNum", currentNum);
		data.put("totalNum", totalNum);
		data.put("pageSize", pageSize);
		
		return data;
	}
}
