/*
 * Converts a sale's details to and from JSON, including nested spec groups and SKU spec tuples
 * that are handed to those types' own deserialize and serialize. Object lists drop elements that
 * are not objects or are empty, so a Java list can be shorter than its JSON array and indices need
 * not line up. The channels string list instead keeps null elements in place. Text fields are null
 * when the key is missing or JSON null and are omitted on output, while numeric and boolean fields
 * default to 0 or false and are always written.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sale的信息
 */
public class Api_B2CMALL_SaleInfo {
	/**saleId:销售页Id*/
	public long saleId;
	
	/**specGroups:规格组*/
	public List<Api_B2CMALL_SpecGroup> specGroups;
	
	/**saleSkuSpecTupleList:其中一个Sku规格组的细项*/
	public List<Api_B2CMALL_SaleSkuSpecTuple> saleSkuSpecTupleList;
	
	/**shippingPoint:起运地点*/
	public String shippingPoint;
	
	/**bonded:是否是保税仓运*/
	public boolean bonded;
	
	/**logisticsStart:开始发货*/
	public String logisticsStart;
	
	/**logisticsEnd:结束发货*/
	public String logisticsEnd;
	
	/**productShape:产品形态*/
	public String productShape;
	
	/**status:状态*/
	public int status;
	
	/**
	 * Holds one entry per JSON array element, with null where the element was JSON null, so index
	 * i here matches index i in the input array.
	 */
	public List<String> channels;
	
	public int areaId;
	
	public String areaDesc;
	
	public String payType;
	
	public String goodsOrigin;
	
	public String goodsOriginUrl;
	
	public String seller;
	
	public long sellerId;
	
	public String shopUrl;
	
	/**sellerNation:卖家国籍 */
	public String sellerNation;
	
	/**sellerNationFlag:卖家国籍标识 */
	public String sellerNationFlag;

	/**
	 * Null or empty text gives null; any other text must parse as a JSON object or JSONException
	 * is thrown.
	 */
	public static Api_B2CMALL_SaleInfo deserialize(String str) throws JSONException {
		if (str == null || str.isEmpty()) {
			return null;
		}
		return Api_B2CMALL_SaleInfo.deserialize(new JSONObject(str));
	}
	
	public static Api_B2CMALL_SaleInfo deserialize(JSONObject json) throws JSONException {
		// An empty {} yields null, the same result as no input.
		if (json == null || json.length() <= 0) {
			return null;
		}
		Api_B2CMALL_SaleInfo result = new Api_B2CMALL_SaleInfo();
		result.saleId = json.optLong("saleId");
		// optJSONArray returns null when the key is missing or is not an array; specGroups then
		// stays null rather than empty, which makes serialize omit the key.
		JSONArray specGroupsArray = json.optJSONArray("specGroups");
		if (specGroupsArray != null) {
			int len = specGroupsArray.length();
			result.specGroups = new ArrayList<Api_B2CMALL_SpecGroup>(len);
			for (int i = 0; i < len; ++i) {
				JSONObject valObj = specGroupsArray.optJSONObject(i);
				// Elements that are not objects, or are empty objects, are skipped; for example
				// [{...}, 5, {}] produces a one-element list.
				if (valObj != null && valObj.length() > 0) {
					result.specGroups.add(Api_B2CMALL_SpecGroup.deserialize(valObj));
				}
			}
		}
		JSONArray saleSkuSpecTupleListArray = json.optJSONArray("saleSkuSpecTupleList");
		if (saleSkuSpecTupleListArray != null) {
			int len = saleSkuSpecTupleListArray.length();
			result.saleSkuSpecTupleList = new ArrayList<Api_B2CMALL_SaleSkuSpecTuple>(len);
			for (int i = 0; i < len; ++i) {
				JSONObject valObj = saleSkuSpecTupleListArray.optJSONObject(i);
				if (valObj != null && valObj.length() > 0) {
					result.saleSkuSpecTupleList.add(Api_B2CMALL_SaleSkuSpecTuple.deserialize(valObj));
				}
			}
		}
		if (!json.isNull("shippingPoint")) {
			result.shippingPoint = json.optString("shippingPoint", null);
		}
		// optBoolean yields false when the key is missing or cannot be parsed, so a missing bonded
		// reads as false.
		result.bonded = json.optBoolean("bonded");
		if (!json.isNull("logisticsStart")) {
			result.logisticsStart = json.optString("logisticsStart", null);
		}
		if (!json.isNull("logisticsEnd")) {
			result.logisticsEnd = json.optString("logisticsEnd", null);
		}
		if (!json.isNull("productShape")) {
			result.productShape = json.optString("productShape", null);
		}
		result.status = json.optInt("status");
		JSONArray channelsArray = json.optJSONArray("channels");
		if (channelsArray != null) {
			int len = channelsArray.length();
			result.channels = new ArrayList<String>(len);
			for (int i = 0; i < len; ++i) {
				// Non-null elements go through optString, so a numeric element such as 7 is stored
				// as the text "7".
				if (!channelsArray.isNull(i)) {
					result.channels.add(channelsArray.optString(i, null));
				}
				else {
					// Every earlier element has already been added, so i equals the current size
					// and this insert appends, keeping positions aligned; for example ["a", null,
					// "b"] becomes [a, null, b].
					result.channels.add(i, null);
				}
			}
		}
		result.areaId = json.optInt("areaId");
		if (!json.isNull("areaDesc")) {
			result.areaDesc = json.optString("areaDesc", null);
		}
		if (!json.isNull("payType")) {
			result.payType = json.optString("payType", null);
		}
		if (!json.isNull("goodsOrigin")) {
			result.goodsOrigin = json.optString("goodsOrigin", null);
		}
		if (!json.isNull("goodsOriginUrl")) {
			result.goodsOriginUrl = json.optString("goodsOriginUrl", null);
		}
		if (!json.isNull("seller")) {
			result.seller = json.optString("seller", null);
		}
		result.sellerId = json.optLong("sellerId");
		if (!json.isNull("shopUrl")) {
			result.shopUrl = json.optString("shopUrl", null);
		}
		if (!json.isNull("sellerNation")) {
			result.sellerNation = json.optString("sellerNation", null);
		}
		if (!json.isNull("sellerNationFlag")) {
			result.sellerNationFlag = json.optString("sellerNationFlag", null);
		}
		return result;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("saleId", this.saleId);
		// A null list leaves the key out entirely, while an empty list writes [], so null and
		// empty behave differently in a round trip.
		if (specGroups != null) {
			JSONArray specGroupsArray = new JSONArray();
			for (Api_B2CMALL_SpecGroup value : specGroups) {
				// Null entries are dropped here, so the output array can be shorter than the list.
				if (value != null) {
					specGroupsArray.put(value.serialize());
				}
			}
			json.put("specGroups", specGroupsArray);
		}
		if (saleSkuSpecTupleList != null) {
			JSONArray saleSkuSpecTupleListArray = new JSONArray();
			for (Api_B2CMALL_SaleSkuSpecTuple value : saleSkuSpecTupleList) {
				if (value != null) {
					saleSkuSpecTupleListArray.put(value.serialize());
				}
			}
			json.put("saleSkuSpecTupleList", saleSkuSpecTupleListArray);
		}
		if (shippingPoint != null) {
			json.put("shippingPoint", shippingPoint);
		}
		// Written unconditionally, so a bonded that was missing on input comes back as false.
		json.put("bonded", bonded);
		if (logisticsStart != null) {
			json.put("logisticsStart", logisticsStart);
		}
		if (logisticsEnd != null) {
			json.put("logisticsEnd", logisticsEnd);
		}
		if (productShape != null) {
			json.put("productShape", productShape);
		}
		json.put("status", status);
		if (channels != null) {
			JSONArray channelsArray = new JSONArray();
			// Unlike the object lists, channel entries go to put with no null check, so null
			// entries are passed through too.
			for (String value : channels) {
				channelsArray.put(value);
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
		if (goodsOrigin != null) {
			json.put("goodsOrigin", goodsOrigin);
		}
		if (goodsOriginUrl != null) {
			json.put("goodsOriginUrl", goodsOriginUrl);
		}
		if (seller != null) {
			json.put("seller", seller);
		}
		json.put("sellerId", sellerId);
		if (shopUrl != null) {
			json.put("shopUrl", shopUrl);
		}
		if (sellerNation != null) {
			json.put("sellerNation", sellerNation);
		}
		if (sellerNationFlag != null) {
			json.put("sellerNationFlag", sellerNationFlag);
		}
		return json;
	}
}
