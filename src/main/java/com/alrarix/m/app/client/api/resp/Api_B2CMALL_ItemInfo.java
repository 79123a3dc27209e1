/*
 * Maps an item record between JSON and fields. The three ids and limitedBuy are read as numbers,
 * with 0 when absent, and the nested saleInfo and skuInfo are handed to their own classes'
 * deserialize and serialize.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_B2CMALL_ItemInfo {
	
	public long itemId;
	public long skuId;
	public long saleId;
	public int limitedBuy;
	public Api_B2CMALL_SaleInfo saleInfo;
	public Api_B2CMALL_SkuInfo skuInfo;
	
	public static Api_B2CMALL_ItemInfo deserialize(String jsonStr) throws JSONException {
		if (jsonStr == null || jsonStr.isEmpty()) {
			return null;
		}
		
		JSONObject json = new JSONObject(jsonStr);
		return deserialize(json);
	}
	
	public static Api_B2CMALL_ItemInfo deserialize(JSONObject json) throws JSONException {
		// Null or key-less input gives null, so an empty nested object in a parent reply yields no
		// instance.
		if (json == null || json.length() <= 0) {
			return null;
		}
		
		Api_B2CMALL_ItemInfo obj = new Api_B2CMALL_ItemInfo();
		
		obj.itemId = json.optLong("itemId");
		obj.skuId = json.optLong("skuId");
		obj.saleId = json.optLong("saleId");
		obj.limitedBuy = json.optInt("limitedBuy");
		// optJSONObject gives null when saleInfo is missing or not an object, and that null is
		// handed to the nested deserialize as is.
		obj.saleInfo = Api_B2CMALL_SaleInfo.deserialize(json.optJSONObject("saleInfo"));
		obj.skuInfo = Api_B2CMALL_SkuInfo.deserialize(json.optJSONObject("skuInfo"));
		
		return obj;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("itemId", itemId);
		json.put("skuId", skuId);
		json.put("saleId", saleId);
		json.put("limitedBuy", limitedBuy);
		// Nested objects are written only when set, but the numeric fields always are, even as 0.
		if (saleInfo != null) {
			json.put("saleInfo", saleInfo.serialize());
		}
		if (skuInfo != null) {
			json.put("skuInfo", skuInfo.serialize());
		}
		
		return json;
	}

}
