/*
 * Converts a sale unit's base data between JSON and fields, with each element of the specs list
 * handled by Api_PRODUCT_Spec. Deserialize reads each key on its own, so key order in the input
 * does not matter. Serialize writes the numeric fields in every case, but writes strings and the
 * specs array only when they are non-null. Null text, empty text and an empty object all give
 * null.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄售单元基础信息
 * 
 * 
 */
public class Api_PRODUCT_SaleBaseInfo {
	/**
	 * 寄售编号
	 */
	public long saleId;
	
	/**
	 * 单品ID
	 */
	public long skuId;
	
	/**
	 * 寄售名称
	 */
	public String name;
	
	/**
	 * 规格信息
	 */
	public List<Api_PRODUCT_Spec> specs;
	
	/**
	 * 寄售价
	 */
	public int price;
	
	/**
	 * 标价
	 */
	public int listPrice;
	
	/**
	 * 库存量
	 */
	public int numberInStock;
	
	/**
	 * 寄售供应商
	 */
	public String seller;
	
	/**
	 * 寄售默认图片
	 */
	public String defaultImgs;
	
	/**
	 * 寄售状态
	 */
	public int status;
	
	/**
	 * 始发点ID
	 */
	public long shippingStartPointId;
	
	/**
	 * 商品ID
	 */
	public long itemId;
	
	
	public static Api_PRODUCT_SaleBaseInfo deserialize(String str) throws JSONException {
      JSONObject json = str != null && !str.isEmpty() ? new JSONObject(str) : null;
      return deserialize(json);
    }
	public static Api_PRODUCT_SaleBaseInfo deserialize(JSONObject json) throws JSONException {
		Api_PRODUCT_SaleBaseInfo object;
		if (json != null && json.length() > 0) {
			object = new Api_PRODUCT_SaleBaseInfo();
			object.saleId = json.optLong("saleId");
			object.skuId = json.optLong("skuId");
			if (!json.isNull("name")) {
				object.name = json.optString("name", null);
			}
			// specs stays null if the key is missing or not an array, and an empty array gives an
			// empty list.
			JSONArray specs = json.optJSONArray("specs");
			if (specs != null) {
				int arrayLength = specs.length();
				object.specs = new ArrayList<Api_PRODUCT_Spec>(arrayLength);
				for (int i = 0; i < arrayLength; i++) {
					JSONObject jsonObject = specs.optJSONObject(i);
					// Entries that are empty objects or not objects at all are skipped, so specs
					// can hold fewer elements than the array, though the capacity still uses the
					// full array length.
					if (jsonObject != null && jsonObject.length() > 0) {
						object.specs.add(Api_PRODUCT_Spec.deserialize(jsonObject));
					}
				}
			}
			object.price = json.optInt("price");
			object.listPrice = json.optInt("listPrice");
			object.numberInStock = json.optInt("numberInStock");
			if (!json.isNull("seller")) {
				object.seller = json.optString("seller", null);
			}
			if (!json.isNull("defaultImgs")) {
				object.defaultImgs = json.optString("defaultImgs", null);
			}
			// status is a plain int that defaults to 0 when the key is absent, so 0 also stands
			// for a missing status.
			object.status = json.optInt("status");
			object.shippingStartPointId = json.optLong("shippingStartPointId");
			object.itemId = json.optLong("itemId");
		} else {
			object = null;
		}
		return object;
	}	

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("saleId", this.saleId);
		json.put("skuId", this.skuId);
		if (this.name != null) {
			json.put("name", this.name);
		}
		if (this.specs != null) {
			JSONArray specs = new JSONArray();
			// Null entries are dropped from the written array, so a list [spec, null] serializes
			// to a one-element array.
			for (Api_PRODUCT_Spec product_Spec : this.specs) {
				if (product_Spec != null) {
					specs.put(product_Spec.serialize());
				}
			}
			json.put("specs", specs);
		}
		json.put("price", this.price);
		json.put("listPrice", this.listPrice);
		json.put("numberInStock", this.numberInStock);
		if (this.seller != null) {
			json.put("seller", this.seller);
		}
		if (this.defaultImgs != null) {
			json.put("defaultImgs", this.defaultImgs);
		}
		json.put("status", this.status);
		json.put("shippingStartPointId", this.shippingStartPointId);
		json.put("itemId", this.itemId);
		return json;
	}


}
