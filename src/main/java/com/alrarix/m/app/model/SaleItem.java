/*
 * Pairs the ids of one item with two nested objects, reading and writing the nested parts through
 * SaleDetail's and GoodsDetail's own deserialize and serialize.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleItem {
	
	public long itemId;
	public long skuId; // 货品ID
	public long saleId;
	public int limitedBuy; // 限购
	public SaleDetail saleInfo;
	public GoodsDetail skuInfo;

	public SaleItem() {
	}

	public static SaleItem deserialize(String serializedData) throws JSONException {
		SaleItem data = null;
		if (serializedData != null && !serializedData.isEmpty()) {
			data = deserialize(new JSONObject(serializedData));
		}
		return data;
	}

	public static SaleItem deserialize(JSONObject jsonObject) {
		SaleItem data = null;
		if (jsonObject != null && jsonObject.length() > 0) {
			data = new SaleItem();
			data.itemId = jsonObject.optLong("itemId");
			data.skuId = jsonObject.optLong("skuId");
			data.saleId = jsonObject.optLong("saleId");
			// A missing limitedBuy reads as 0 and is written back as 0.
			data.limitedBuy = jsonObject.optInt("limitedBuy");
			// optJSONObject gives null when the key is missing or holds a non-object, and that
			// null is passed to the nested deserialize as is.
			data.saleInfo = SaleDetail.deserialize(jsonObject.optJSONObject("saleInfo"));
			data.skuInfo = GoodsDetail.deserialize(jsonObject.optJSONObject("skuInfo"));
		}
		return data;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = null;
		jsonObject = new JSONObject();
		jsonObject.put("itemId", itemId);
		jsonObject.put("skuId", skuId);
		jsonObject.put("saleId", saleId);
		jsonObject.put("limitedBuy", limitedBuy);
		// Nested objects are written only when non-null, while the four numbers are always
		// written.
		if (saleInfo != null) {
			jsonObject.put("saleInfo", saleInfo.serialize());
		}
		if (skuInfo != null) {
			jsonObject.put("skuInfo", skuInfo.serialize());
		}

		return jsonObject;
	}
}
