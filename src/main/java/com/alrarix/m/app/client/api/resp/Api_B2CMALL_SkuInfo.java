/*
 * Converts a SKU's product details to and from JSON: text fields, a nested spec tuple, and two
 * object lists of images and key-value attributes whose elements use their own deserialize and
 * serialize. Deserialize skips list elements that are not non-empty objects, so list lengths can
 * differ from the JSON arrays. Serialize always writes skuId and categoryId and writes every other
 * field only when it is non-null. As a result, absent text stays absent after a round trip, but
 * absent ids come back as 0.
 */
package com.alrarix.m.app.client.api.resp;

import com.alrarix.m.app.model.KeyValueEntry;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sku信息 
 */
public class Api_B2CMALL_SkuInfo {
	/**skuId:商品Id*/
	public long skuId;
	
	/**images:商品图片*/
	public List<Api_B2CMALL_ProductImage> images;
	
	/**title:商品名称*/
	public String title;
	
	/**subtitle:商品副名称*/
	public String subtitle;
	
	/**brand:品牌*/
	public String brand;
	
	/**recommend:推荐语*/
	public String recommend;
	
	/**description:商品描述*/
	public String description;
	
	/**skuSpecTuple:Sku规格*/
	public Api_B2CMALL_SkuSpecTuple skuSpecTuple;
	
	/**attributes:商品所有属性*/
	public List<KeyValueEntry> attributes;
	
	/**tags:商品标签*/
	public String tags;
	
	/**categoryId:分类ID*/
	public long categoryId;
	
	/**categoryName:分类Name*/
	public String categoryName;
	
	/**originRetailPrice:原价*/
	public String originRetailPrice;
	
	/**currencySymbol:币种符号*/
	public String currencySymbol;
	
	/**
	 * Null or empty text returns null without parsing; any other text must be a JSON object or
	 * JSONException propagates.
	 */
	public static Api_B2CMALL_SkuInfo deserialize(String str) throws JSONException {
		if (str == null || str.isEmpty()) {
			return null;
		}
		return Api_B2CMALL_SkuInfo.deserialize(new JSONObject(str));
	}
	
	public static Api_B2CMALL_SkuInfo deserialize(JSONObject json) throws JSONException {
		// An empty {} gives null, the same as no input.
		if (json == null || json.length() <= 0) {
			return null;
		}
		Api_B2CMALL_SkuInfo result = new Api_B2CMALL_SkuInfo();
		result.skuId = json.optLong("skuId");
		// Missing or non-array images leaves the list null instead of empty, and serialize then
		// omits the key.
		JSONArray imagesArray = json.optJSONArray("images");
		if (imagesArray != null) {
			int len = imagesArray.length();
			result.images = new ArrayList<Api_B2CMALL_ProductImage>(len);
			for (int i = 0; i < len; ++i) {
				JSONObject valObj = imagesArray.optJSONObject(i);
				// For example, images [{...}, null, {}] yields a one-element list; no null
				// placeholders are kept.
				if (valObj != null && valObj.length() > 0) {
					result.images.add(Api_B2CMALL_ProductImage.deserialize(valObj));
				}
			}
		}
		if (!json.isNull("title")) {
			result.title = json.optString("title", null);
		}
		if (!json.isNull("subtitle")) {
			result.subtitle = json.optString("subtitle", null);
		}
		if (!json.isNull("brand")) {
			result.brand = json.optString("brand", null);
		}
		if (!json.isNull("recommend")) {
			result.recommend = json.optString("recommend", null);
		}
		if (!json.isNull("description")) {
			result.description = json.optString("description", null);
		}
		// A missing, null, non-object or empty skuSpecTuple leaves the field null through the
		// tuple's own null and empty checks.
		result.skuSpecTuple = Api_B2CMALL_SkuSpecTuple.deserialize(json.optJSONObject("skuSpecTuple"));
		JSONArray attributesArray = json.optJSONArray("attributes");
		if (attributesArray != null) {
			int len = attributesArray.length();
			result.attributes = new ArrayList<KeyValueEntry>(len);
			for (int i = 0; i < len; ++i) {
				JSONObject valObj = attributesArray.optJSONObject(i);
				if (valObj != null && valObj.length() > 0) {
					result.attributes.add(KeyValueEntry.deserialize(valObj));
				}
			}
		}
		if (!json.isNull("tags")) {
			result.tags = json.optString("tags", null);
		}
		result.categoryId = json.optLong("categoryId");
		if (!json.isNull("categoryName")) {
			result.categoryName = json.optString("categoryName", null);
		}
		// The price is kept as text; a numeric JSON value is turned into its string form by
		// optString, so 12.5 becomes "12.5".
		if (!json.isNull("originRetailPrice")) {
			result.originRetailPrice = json.optString("originRetailPrice", null);
		}
		if (!json.isNull("currencySymbol")) {
			result.currencySymbol = json.optString("currencySymbol", null);
		}
		return result;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("skuId", this.skuId);
		// A null list omits the key while an empty list writes [], and null entries inside the
		// list are dropped from the output.
		if (images != null) {
			JSONArray imagesArray = new JSONArray();
			for (Api_B2CMALL_ProductImage value : images) {
				if (value != null) {
					imagesArray.put(value.serialize());
				}
			}
			json.put("images", imagesArray);
		}
		if (title != null) {
			json.put("title", title);
		}
		if (subtitle != null) {
			json.put("subtitle", subtitle);
		}
		if (brand != null) {
			json.put("brand", brand);
		}
		if (recommend != null) {
			json.put("recommend", recommend);
		}
		if (description != null) {
			json.put("description", description);
		}
		if (skuSpecTuple != null) {
			json.put("skuSpecTuple", skuSpecTuple.serialize());
		}
		if (attributes != null) {
			JSONArray attributesArray = new JSONArray();
			for (KeyValueEntry value : attributes) {
				if (value != null) {
					attributesArray.put(value.serialize());
				}
			}
			json.put("attributes", attributesArray);
		}
		if (tags != null) {
			json.put("tags", tags);
		}
		// Always written, so a categoryId missing on input comes back as 0.
		json.put("categoryId", categoryId);
		if (categoryName != null) {
			json.put("categoryName", categoryName);
		}
		if (originRetailPrice != null) {
			json.put("originRetailPrice", originRetailPrice);
		}
		if (currencySymbol != null) {
			json.put("currencySymbol", currencySymbol);
		}
		return json;
	}
}
