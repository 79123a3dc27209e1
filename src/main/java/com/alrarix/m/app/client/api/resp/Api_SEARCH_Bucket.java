/*
 * Represents one bucket of a search aggregation, with key, display name, numeric id, count,
 * picture and top-level category id, and converts it to and from JSON.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/** 引用 */
public class Api_SEARCH_Bucket {
	public String key;//引用key名称
	public String displayName;//引用值
	public long id;//品牌或分类ID
	public double count;//引用总计
	public String pic;//图片地址
	public long levelOneCategoryId;//一级类目ID

	public static Api_SEARCH_Bucket deserialize(String value) throws JSONException {
		return value != null && !value.isEmpty() ? deserialize(new JSONObject(value)) : null;
	}

	public static Api_SEARCH_Bucket deserialize(JSONObject value) throws JSONException {
		if (value == null || value.length() <= 0) return null;

		Api_SEARCH_Bucket obj = new Api_SEARCH_Bucket();
		if (!value.isNull("key")) {
			obj.key = value.optString("key", null) ;
		}
		if (!value.isNull("displayName")) {
			obj.displayName = value.optString("displayName", null) ;
		}
		// id and levelOneCategoryId become 0 when missing and are written back as 0, so a round
		// trip adds these keys even when the input lacked them.
		obj.id = value.optLong("id");
		// A missing or non-numeric "count" becomes 0.
		obj.count = value.optDouble("count", 0);
		if (!value.isNull("pic")) {
			obj.pic = value.optString("pic", null) ;
		}
		obj.levelOneCategoryId = value.optLong("levelOneCategoryId");

		return obj;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject value = new JSONObject();

		if (this.key != null) {
			value.put("key", this.key);
		}
		if (this.displayName != null) {
			value.put("displayName", this.displayName);
		}
		value.put("id", this.id);
		// put with a double throws JSONException when count is NaN or infinite, so such a count
		// makes serialize fail.
		value.put("count", this.count);
		if (this.pic != null) {
			value.put("pic", this.pic);
		}
		value.put("levelOneCategoryId", this.levelOneCategoryId);

		return value;
	}

}
