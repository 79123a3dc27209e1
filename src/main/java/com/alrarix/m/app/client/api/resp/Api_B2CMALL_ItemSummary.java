/*
 * Converts an item summary between JSON and public fields. deserialize reads numbers and booleans
 * with 0 or false for absent keys, keeps strings and string lists null when absent, turns each
 * non-empty specs entry into Api_B2CMALL_SpecInfo, and hands image to Api_B2CMALL_ProductImage.
 * serialize mirrors this, always writing primitives and writing the other fields only when
 * non-null.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_B2CMALL_ItemSummary {
	
	public long itemId;
	public long skuId;
	public long saleId;
	public String title;
	public String subTitle;
	public List<Api_B2CMALL_SpecInfo> specs;
	public Api_B2CMALL_ProductImage image;
	public int status;
	public boolean bonded;
	public List<String> channels;
	public int areaId;
	public String areaDesc;
	public String payType;
	
	public static Api_B2CMALL_ItemSummary deserialize(String jsonStr) throws JSONException {
		// Null or empty text returns null; any other text must parse as a JSON object, or
		// JSONException is thrown.
		if (jsonStr == null || jsonStr.isEmpty()) {
			return null;
		}
		
		JSONObject json = new JSONObject(jsonStr);
		return deserialize(json);
	}
	
	public static Api_B2CMALL_ItemSummary deserialize(JSONObject json) throws JSONException {
		// An object with no keys gives null, not an instance.
		if (json == null || json.length() <= 0) {
			return null;
		}
		
		Api_B2CMALL_ItemSummary obj = new Api_B2CMALL_ItemSummary();
		
		obj.itemId = json.optLong("itemId");
		obj.skuId = json.optLong("skuId");
		obj.saleId = json.optLong("saleId");
		// A missing or JSON-null title leaves the field null, which serialize then omits.
		if (!json.isNull("title")) {
			obj.title = json.optString("title", null);
		}
		if (!json.isNull("subTitle")) {
			obj.subTitle = json.optString("subTitle", null);
		}
		JSONArray specsArray = json.optJSONArray("specs");
		if (specsArray != null) {
			final int size = specsArray.length();
			obj.specs = new ArrayList<Api_B2CMALL_SpecInfo>(size);
			for (int i = 0; i < size; i++) {
				JSONObject jsonItem = specsArray.optJSONObject(i);
				// Specs that are not objects or are empty are skipped, so the list can be shorter
				// than the array.
				if (jsonItem != null && jsonItem.length() > 0) {
					obj.specs.add(Api_B2CMALL_SpecInfo.deserialize(jsonItem));
				}
			}
		}
		// ProductImage.deserialize returns null for a null or key-less object, so a missing image
		// gives a null field.
		obj.image = Api_B2CMALL_ProductImage.deserialize(json.optJSONObject("image"));
		obj.status = json.optInt("status");
		// optBoolean returns false when bonded is missing or unreadable.
		obj.bonded = json.optBoolean("bonded");
		JSONArray channelsArray = json.optJSONArray("channels");
		if (channelsArray != null) {
			final int size = channelsArray.length();
			obj.channels = new ArrayList<String>(size);
			for (int i = 0; i < size; i++) {
				if (!channelsArray.isNull(i)) {
					String item = channelsArray.optString(i, null);
					obj.channels.add(item);
				} else {
					// i equals the current size here, so this appends a null and the list keeps
					// the array's length and order.
					obj.channels.add(i, null);
				}
			}
		}
		obj.areaId = json.optInt("areaId");
		if (!json.isNull("areaDesc")) {
			obj.areaDesc = json.optString("areaDesc", null);
		}
		if (!json.isNull("payType")) {
			obj.payType = json.optString("payType", null);
		}
		
		return obj;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("itemId", itemId);
		json.put("skuId", skuId);
		json.put("saleId", saleId);
		if (title != null) {
			json.put("title", title);
		}
		if (subTitle != null) {
			json.put("subTitle", subTitle);
		}
		if (specs != null) {
			JSONArray specsArray = new JSONArray();
			for (Api_B2CMALL_SpecInfo item : specs) {
				// Null specs are left out of the written array.
				if (item != null) {
					specsArray.put(item.serialize());
				}
			}
			json.put("specs", specsArray);
		}
		if (image != null) {
			json.put("image", image.serialize());
		}
		json.put("status", status);
		json.put("bonded", bonded);
		if (channels != null) {
			JSONArray channelsArray = new JSONArray();
			for (String item : channels) {
				channelsArray.put(item);
			}
			json.put("channels", channelsArray);
		}
		json.put("areaId", areaId);
		if (areaDesc != null) {
			json.put("areaDesc", areaDesc);
		}
		if (payType != null) {
			json.put("payType", payType);
		}
		
		return json;
	}

}
