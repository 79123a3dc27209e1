/*
 * Carries paging numbers for a comment query and copies them to and from a JSONObject under
 * matching keys.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_COMMENT_Page {
	// 当前页
	public int pageNum;
	// 查询的数量
	public int currentNum;
	// 总数
	public long totalNum;
	// 翻页数量
	public int pageSize;

	public static Api_COMMENT_Page deserialize(String source) throws JSONException {
		Api_COMMENT_Page target = null;
		if (source != null && !source.isEmpty()) {
			target = deserialize(new JSONObject(source));
		}
		return target;
	}

	/**
	 * Returns null for a null or keyless object; a missing key reads as 0, so input of only
	 * {"pageNum":2} yields pageSize 0 and totalNum 0.
	 */
	public static Api_COMMENT_Page deserialize(JSONObject source) throws JSONException {
		Api_COMMENT_Page target = null;
		if (source != null && source.length() > 0) {
			target = new Api_COMMENT_Page();
			target.pageNum = source.optInt("pageNum");
			target.currentNum = source.optInt("currentNum");
			// totalNum is read as a long while the other counts are ints.
			target.totalNum = source.optLong("totalNum");
			target.pageSize = source.optInt("pageSize");
		}
		return target;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject target = new JSONObject();
		target.put("pageNum", this.pageNum);
		target.put("currentNum", this.currentNum);
		target.put("totalNum", this.totalNum);
		target.put("pageSize", this.pageSize);
		return target;
	}

}
