/*
 * Holds three URL strings and converts them to and from JSON, each field read only when present
 * and not JSON null.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemImage {
	
	public String thumbImgUrl;
	public String midImgUrl;
	public String bigImgUrl;

	public ItemImage() {
	}

	public static ItemImage deserialize(String serializedData) throws JSONException {
		ItemImage data = null;
		if (serializedData != null && !serializedData.isEmpty()) {
			data = deserialize(new JSONObject(serializedData));
		}
		return data;
	}

	public static ItemImage deserialize(JSONObject jsonObject) {
		ItemImage data = null;
		// Null input or "{}" gives null; ItemDetail relies on this, storing null when its
		// "itemImage" object is missing or empty.
		if (jsonObject != null && jsonObject.length() > 0) {
			data = new ItemImage();
			if (!jsonObject.isNull("thumbImgUrl")) {
				data.thumbImgUrl = jsonObject.optString("thumbImgUrl", null);
			}
			if (!jsonObject.isNull("midImgUrl")) {
				data.midImgUrl = jsonObject.optString("midImgUrl", null);
			}
			if (!jsonObject.isNull("bigImgUrl")) {
				data.bigImgUrl = jsonObject.optString("bigImgUrl", null);
			}
		}
		return data;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = null;
		// An instance with all three fields null serializes to {}, which deserialize reads back as
		// null rather than an empty ItemImage.
		jsonObject = new JSONObject();
		if (thumbImgUrl != null) {
			jsonObject.put("thumbImgUrl", thumbImgUrl);
		}
		if (midImgUrl != null) {
			jsonObject.put("midImgUrl", midImgUrl);
		}
		if (bigImgUrl != null) {
			jsonObject.put("bigImgUrl", bigImgUrl);
		}

		return jsonObject;
	}

}
