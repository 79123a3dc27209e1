/*
 * Maps a recommended product between JSON and fields. Strings are set only when their key holds a
 * non-null value, while itemId and both prices default to 0 and are always serialized.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品推荐信息.
 */
public class Api_PRODUCT_ProductRecommendInfo {

	/**
	 * 商品编号.
	 */
	public long itemId;

	/**
	 * 商品名字.
	 */
	public String productName;
	
	/**
	 * 商品图片.
	 */
	public String imageName;
	
	/**
	 * 推荐价格.
	 */
	public int sellingPrice;
	
	/**
	 * 原始价格.
	 */
	public int originPrice;
	
	public static Api_PRODUCT_ProductRecommendInfo deserialize(String jsonText) throws JSONException {
		return deserialize(jsonText != null && !jsonText.isEmpty() ? new JSONObject(jsonText) : null);
	}

	public static Api_PRODUCT_ProductRecommendInfo deserialize(JSONObject jo) throws JSONException {
		// Null, or an object with no keys, yields null instead of an instance with default values.
		if (jo != null && jo.length() > 0) {
			Api_PRODUCT_ProductRecommendInfo that = new Api_PRODUCT_ProductRecommendInfo();
			that.itemId = jo.optLong("itemId");
			if (!jo.isNull("productName")) {
				that.productName = jo.optString("productName", null);
			}
			if (!jo.isNull("imageName")) {
				that.imageName = jo.optString("imageName", null);
			}
			// optInt returns 0 for missing values, so a recommendation without prices round-trips
			// as 0 and 0.
			that.sellingPrice = jo.optInt("sellingPrice");
			that.originPrice = jo.optInt("originPrice");
			return that;
		} else {
			return null;
		}
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("itemId", this.itemId);
		if (this.productName != null) {
			jo.put("productName", this.productName);
		}
		if (this.imageName != null) {
			jo.put("imageName", this.imageName);
		}
		jo.put("sellingPrice", this.sellingPrice);
		jo.put("originPrice", this.originPrice);
		return jo;
	}
}
