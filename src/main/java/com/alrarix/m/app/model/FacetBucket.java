/*
 * Converts one facet entry between a JSONObject and public fields, with text fields left null when
 * absent. The string deserialize parses and delegates to the JSONObject one; serialize builds a
 * fresh object on each call and leaves the instance unchanged.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FacetBucket { 
	public String key;
	/**
	 * 显示名字
	 */
	public String displayName;
	public long id;
	/**
	 * 数量
	 */
	public double count;
	/**
	 * 显示图片URL
	 */
	public String pic;
	/**
	 * 一级分类ID
	 */
	public long levelOneCategoryId;
	public double from;
	public double to;

	public FacetBucket() {
	}

	public static FacetBucket deserialize(String serializedData) throws JSONException {
		FacetBucket data = null;
		if (serializedData != null && !serializedData.isEmpty()) {
			data = deserialize(new JSONObject(serializedData));
		}
		return data;
	}

	public static FacetBucket deserialize(JSONObject jsonObject) {
		FacetBucket data = null;
		if (jsonObject != null && jsonObject.length() > 0) {
			data = new FacetBucket();
			if (!jsonObject.isNull("key")) {
				data.key = jsonObject.optString("key", null);
			}
			if (!jsonObject.isNull("displayName")) {
				data.displayName = jsonObject.optString("displayName", null);
			}
			// Missing ids read as 0 and are written back as 0, so the absence of a long field does
			// not survive a round trip.
			data.id = jsonObject.optLong("id");
			// optDouble gives NaN for a missing value, which serialize then leaves out, so an
			// absent count stays absent across a round trip.
			data.count = jsonObject.optDouble("count");
			if (!jsonObject.isNull("pic")) {
				data.pic = jsonObject.optString("pic", null);
			}
			data.levelOneCategoryId = jsonObject.optLong("levelOneCategoryId");
			// The same NaN rule holds for from and to one at a time, e.g. {"from":10} gives from
			// 10.0 and to NaN, and serialize writes only "from".
			data.from = jsonObject.optDouble("from");
			data.to = jsonObject.optDouble("to");
		}
		return data;
	}

	/**
	 * Numbers are always written, except double fields holding NaN, which are left out. Text fields
	 * are written only when non-null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = null;
		jsonObject = new JSONObject();
		if (key != null) {
			jsonObject.put("key", key);
		}
		if (displayName != null) {
			jsonObject.put("displayName", displayName);
		}
		jsonObject.put("id", id);
		if (!Double.isNaN(count)) {
			jsonObject.put("count", count);
		}
		if (pic != null) {
			jsonObject.put("pic", pic);
		}
		jsonObject.put("levelOneCategoryId", levelOneCategoryId);
		if (!Double.isNaN(from)) {
			jsonObject.put("from", from);
		}
		if (!Double.isNaN(to)) {
			jsonObject.put("to", to);
		}

		return jsonObject;
	}

}
