/*
 * Pairs an item id with a SKU spec tuple and converts both to and from JSON, passing the nested
 * tuple to Api_B2CMALL_SkuSpecTuple. A missing itemId reads as 0 and is always written. A missing
 * or non-object skuSpecTuple leaves the field null, and the key is then omitted on output.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售页一个Sku规格细项对应的Id
 */
public class Api_B2CMALL_SaleSkuSpecTuple {
	/**itemId:该Sku规格Id*/
	public long itemId;
	
	/**skuSpecTuple:Sku规格*/
	public Api_B2CMALL_SkuSpecTuple skuSpecTuple;

	public static Api_B2CMALL_SaleSkuSpecTuple deserialize(String str) throws JSONException {
		if (str == null || str.isEmpty()) {
			return null;
		}
		return Api_B2CMALL_SaleSkuSpecTuple.deserialize(new JSONObject(str));
	}
	
	public static Api_B2CMALL_SaleSkuSpecTuple deserialize(JSONObject json) throws JSONException {
		// An empty {} returns null, just as null input does.
		if (json == null || json.length() <= 0) {
			return null;
		}
		Api_B2CMALL_SaleSkuSpecTuple result = new Api_B2CMALL_SaleSkuSpecTuple();
		result.itemId = json.optLong("itemId");
		// optJSONObject yields null for a missing or non-object value, and
		// SkuSpecTuple.deserialize returns null for that and for {}.
		result.skuSpecTuple = Api_B2CMALL_SkuSpecTuple.deserialize(json.optJSONObject("skuSpecTuple"));
		return result;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("itemId", this.itemId);
		if (skuSpecTuple != null) {
			json.put("skuSpecTuple", skuSpecTuple.serialize());
		}
		return json;
	}
}
