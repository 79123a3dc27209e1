/*
 * Maps a discounted product entry in a mixed discount between JSON and fields: two long ids, two
 * nullable strings, two int prices and a master-item flag. Every numeric and boolean field is
 * written by serialize even when it was absent on input, so missing keys come back as 0 or false.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打折商品信息.
 */
public class Api_PRODUCT_ProductMixDiscountInfo {

	/**
	 * 商品编号.
	 */
	public long itemId;

	/**
	 * 商品sku编号.
	 */
	public long skuId;

	/**
	 * 商品名字.
	 */
	public String productName;

	/**
	 * 商品图片.
	 */
	public String imageName;

	/**
	 * 促销价格.
	 */
	public int sellingPrice;

	/**
	 * 原始价格.
	 */
	public int originPrice;

	/**
	 * 是否是组合优惠的主商品.
	 */
	public boolean isMixDiscountMasterItem;

	public static Api_PRODUCT_ProductMixDiscountInfo deserialize(String jsonText) throws JSONException {
		return deserialize(jsonText != null && !jsonText.isEmpty() ? new JSONObject(jsonText) : null);
	}

	public static Api_PRODUCT_ProductMixDiscountInfo deserialize(JSONObject jo)
			throws JSONException {
		if (jo != null && jo.length() > 0) {
			Api_PRODUCT_ProductMixDiscountInfo that = new Api_PRODUCT_ProductMixDiscountInfo();
			that.itemId = jo.optLong("itemId");
			that.skuId = jo.optLong("skuId");
			if (!jo.isNull("productName")) {
				that.productName = jo.optString("productName", null);
			}
			if (!jo.isNull("imageName")) {
				that.imageName = jo.optString("imageName", null);
			}
			// Prices are read as int, and absent prices become 0, so a selling price of 0 cannot
			// be told apart from a missing one.
			that.sellingPrice = jo.optInt("sellingPrice");
			that.originPrice = jo.optInt("originPrice");
			// optBoolean gives false for a missing key, so an entry without the flag is treated as
			// not the master item.
			that.isMixDiscountMasterItem = jo.optBoolean("isMixDiscountMasterItem");
			return that;
		} else {
			return null;
		}
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("itemId", this.itemId);
		jo.put("skuId", this.skuId);
		if (this.productName != null) {
			jo.put("productName", this.productName);
		}
		if (this.imageName != null) {
			jo.put("imageName", this.imageName);
		}
		jo.put("sellingPrice", this.sellingPrice);
		jo.put("originPrice", this.originPrice);
		jo.put("isMixDiscountMasterItem", this.isMixDiscountMasterItem);
		return jo;
	}
}
