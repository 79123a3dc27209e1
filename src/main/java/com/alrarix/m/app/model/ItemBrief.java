/*
 * Carries the summary fields of one product, the element type of ItemBriefList, and converts them
 * to and from a flat JSONObject. Numeric fields are read with a default of 0 and always written;
 * text fields are read only when present and not JSON null, and written only when non-null.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemBrief {
	
	public long itemId;
	public String productName;
	public String imageName;
	public int sellingPrice;
	public int originPrice;
	public String subTitle;
	public String nationFlag;
	public int referencePrice;

	public ItemBrief() {
	}

	public static ItemBrief deserialize(String serializedData) throws JSONException {
		ItemBrief data = null;
		if (serializedData != null && !serializedData.isEmpty()) {
			data = deserialize(new JSONObject(serializedData));
		}
		return data;
	}

	public static ItemBrief deserialize(JSONObject jsonObject) {
		ItemBrief data = null;
		// Null input or an empty object gives null, not an ItemBrief filled with defaults.
		if (jsonObject != null && jsonObject.length() > 0) {
			data = new ItemBrief();
			data.itemId = jsonObject.optLong("itemId");
			if (!jsonObject.isNull("productName")) {
				data.productName = jsonObject.optString("productName", null);
			}
			if (!jsonObject.isNull("imageName")) {
				data.imageName = jsonObject.optString("imageName", null);
			}
			// Prices here are int, while ItemDetail holds its prices as long.
			data.sellingPrice = jsonObject.optInt("sellingPrice");
			data.originPrice = jsonObject.optInt("originPrice");
			if (!jsonObject.isNull("subTitle")) {
				data.subTitle = jsonObject.optString("subTitle", null);
			}
			if (!jsonObject.isNull("nationFlag")) {
				data.nationFlag = jsonObject.optString("nationFlag", null);
			}
			data.referencePrice = jsonObject.optInt("referencePrice");
		}
		return data;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = null;
		jsonObject = new JSONObject();
		// Every primitive is written even when it was missing on input, e.g. {"itemId":7}
		// round-trips to itemId 7 plus sellingPrice, originPrice and referencePrice all 0.
		jsonObject.put("itemId", itemId);
		if (productName != null) {
			jsonObject.put("productName", productName);
		}
		if (imageName != null) {
			jsonObject.put("imageName", imageName);
		}
		jsonObject.put("sellingPrice", sellingPrice);
		jsonObject.put("originPrice", originPrice);
		if (subTitle != null) {
			jsonObject.put("subTitle", subTitle);
		}
		if (nationFlag != null) {
			jsonObject.put("nationFlag", nationFlag);
		}
		jsonObject.put("referencePrice", referencePrice);

		return jsonObject;
	}

}
