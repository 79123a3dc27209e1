/*
 * Holds one sale's specification groups, SKU tuples, logistics, channel, origin and seller
 * details, converting them between JSON and public fields. The two typed lists are built element
 * by element through SpecGroup.deserialize and SkuItemRef.deserialize and written back through
 * each element's serialize, while channels is a plain string list copied as it is. Numbers and
 * bonded default to 0 or false and are always written; strings stay null when missing or JSON null
 * and are then omitted.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleDetail {
	public long saleId;
	/**
	 * Declared as List<SpecGroup> but filled through a raw ArrayList; holds only the non-empty
	 * objects from the input array.
	 */
	public List<SpecGroup> specGroups;
	public List<SkuItemRef> saleSkuSpecTupleList;
	public String shippingPoint;
	public boolean bonded;
	public String logisticsStart;
	public String logisticsEnd;
	public String logisticsMsg;
	public String productShape;
	public int status;
	public List channels;
	public int areaId;
	public String areaDesc;
	public String payType;
	public String goodsOrigin;
	public String goodsOriginUrl;
	public int goodsOriginId;
	public String seller;
	public long sellerId;
	public String shopUrl;
	public String sellerNation;
	public String sellerNationFlag;
	
	public static SaleDetail deserialize(String json) throws JSONException {
		// Null or empty text gives null; malformed text throws JSONException from the JSONObject
		// constructor.
		return ((json == null) || json.isEmpty()) ? null : deserialize(new JSONObject(json));
	}
	
	public static SaleDetail deserialize(JSONObject jsonObject) {
		// A key-less object returns null instead of a SaleDetail.
		if ((jsonObject == null) || (jsonObject.length() <= 0))
			return null;
		
		SaleDetail value = new SaleDetail();
		
		// optLong gives 0 for a missing key, so a saleId of 0 can mean the key was absent.
		value.saleId = jsonObject.optLong("saleId");
		
		JSONArray jsonArray = jsonObject.optJSONArray("specGroups");
		
		if (jsonArray != null) {
			int count = jsonArray.length();
			
			value.specGroups = new ArrayList(count);
			
			for (int i = 0; i < count; i++) {
				JSONObject itemObject = jsonArray.optJSONObject(i);
				
				// Elements that are null, not objects or empty objects are skipped, so an input of
				// three groups where one is {} yields two entries.
				if ((itemObject != null) && (itemObject.length() > 0))
					value.specGroups.add(SpecGroup.deserialize(itemObject));
			}
		}
		
		jsonArray = jsonObject.optJSONArray("saleSkuSpecTupleList");
		
		if (jsonArray != null) {
			int count = jsonArray.length();
			
			value.saleSkuSpecTupleList = new ArrayList(count);
			
			for (int i = 0; i < count; i++) {
				JSONObject itemObject = jsonArray.optJSONObject(i);
				
				// Same filtering as specGroups: only non-empty objects reach
				// SkuItemRef.deserialize, and list order follows array order.
				if ((itemObject != null) && (itemObject.length() > 0))
					value.saleSkuSpecTupleList.add(SkuItemRef.deserialize(itemObject));
			}
		}
		
		if (!jsonObject.isNull("shippingPoint"))
			value.shippingPoint = jsonObject.optString("shippingPoint", null);
		
		value.bonded = jsonObject.optBoolean("bonded");
		
		if (!jsonObject.isNull("logisticsStart"))
			value.logisticsStart = jsonObject.optString("logisticsStart", null);
		
		if (!jsonObject.isNull("logisticsEnd"))
			value.logisticsEnd = jsonObject.optString("logisticsEnd", null);
		
		if (!jsonObject.isNull("logisticsMsg"))
			value.logisticsMsg = jsonObject.optString("logisticsMsg", null);
		
		if (!jsonObject.isNull("productShape"))
			value.productShape = jsonObject.optString("productShape", null);
		
		value.status = jsonObject.optInt("status");
		
		jsonArray = jsonObject.optJSONArray("channels");
		
		if (jsonArray != null) {
			int count = jsonArray.length();
			
			value.channels = new ArrayList(count);
			
			for (int i = 0; i < count; i++) {
				// Every pass adds one element, so add(i, null) appends, and channels keeps the
				// same length and positions as the JSON array, with nulls where the array had JSON
				// null.
				if (!jsonArray.isNull(i))
					value.channels.add(jsonArray.optString(i, null));
				else
					value.channels.add(i, null);
			}
		}
		
		value.areaId = jsonObject.optInt("areaId");
		
		if (!jsonObject.isNull("areaDesc"))
			value.areaDesc = jsonObject.optString("areaDesc", null);
		
		if (!jsonObject.isNull("payType"))
			value.payType = jsonObject.optString("payType", null);
		
		if (!jsonObject.isNull("goodsOrigin"))
			value.goodsOrigin = jsonObject.optString("goodsOrigin", null);
		
		if (!jsonObject.isNull("goodsOriginUrl"))
			value.goodsOriginUrl = jsonObject.optString("goodsOriginUrl", null);
		
		// goodsOriginId, like areaId, goes through optInt, so a fractional number is truncated
		// toward zero and a missing key reads as 0.
		value.goodsOriginId = jsonObject.optInt("goodsOriginId");
		
		if (!jsonObject.isNull("seller"))
			value.seller = jsonObject.optString("seller", null);
		
		value.sellerId = jsonObject.optLong("sellerId");
		
		if (!jsonObject.isNull("shopUrl"))
			value.shopUrl = jsonObject.optString("shopUrl", null);
		
		if (!jsonObject.isNull("sellerNation"))
			value.sellerNation = jsonObject.optString("sellerNation", null);
		
		if (!jsonObject.isNull("sellerNationFlag"))
			value.sellerNationFlag = jsonObject.optString("sellerNationFlag", null);
		
		return value;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		jsonObject.put("saleId", saleId);
		
		if (specGroups != null) {
			JSONArray jsonArray = new JSONArray();
			
			// Null entries are skipped; any other entry must be a SpecGroup or the cast throws
			// ClassCastException, which propagates out of serialize.
			for (Object v : specGroups) {
				if (v != null) {
					SpecGroup value = (SpecGroup)v;
					
					jsonArray.put(value.serialize());
				}
			}
			
			jsonObject.put("specGroups", jsonArray);
		}
		
		if (saleSkuSpecTupleList != null) {
			JSONArray jsonArray = new JSONArray();
			
			// Same rule for SKU tuples: nulls are dropped and other entries are cast to
			// SkuItemRef.
			for (Object v : saleSkuSpecTupleList) {
				if (v != null) {
					SkuItemRef value = (SkuItemRef)v;
					
					jsonArray.put(value.serialize());
				}
			}
			
			jsonObject.put("saleSkuSpecTupleList", jsonArray);
		}
		
		if (shippingPoint != null)
			jsonObject.put("shippingPoint", shippingPoint);
		
		jsonObject.put("bonded", bonded);
		
		if (logisticsStart != null)
			jsonObject.put("logisticsStart", logisticsStart);
		
		if (logisticsEnd != null)
			jsonObject.put("logisticsEnd", logisticsEnd);
		
		if (logisticsMsg != null)
			jsonObject.put("logisticsMsg", logisticsMsg);
		
		if (productShape != null)
			jsonObject.put("productShape", productShape);
		
		jsonObject.put("status", status);
		
		if (channels != null) {
			JSONArray jsonArray = new JSONArray();
			
			// Channel entries are put in list order without type checks.
			for (Object v : channels)
				jsonArray.put(v);
			
			jsonObject.put("channels", jsonArray);
		}
		
		jsonObject.put("areaId", areaId);
		
		if (areaDesc != null)
			jsonObject.put("areaDesc", areaDesc);
		
		if (payType != null)
			jsonObject.put("payType", payType);
		
		if (goodsOrigin != null)
			jsonObject.put("goodsOrigin", goodsOrigin);
		
		if (goodsOriginUrl != null)
			jsonObject.put("goodsOriginUrl", goodsOriginUrl);
		
		// Numeric fields are written even when they are 0, so output always carries saleId,
		// bonded, status, areaId, goodsOriginId and sellerId.
		jsonObject.put("goodsOriginId", goodsOriginId);
		
		if (seller != null)
			jsonObject.put("seller", seller);
		
		jsonObject.put("sellerId", sellerId);
		
		if (shopUrl != null)
			jsonObject.put("shopUrl", shopUrl);
		
		if (sellerNation != null)
			jsonObject.put("sellerNation", sellerNation);
		
		if (sellerNationFlag != null)
			jsonObject.put("sellerNationFlag", sellerNationFlag);
		
		return jsonObject;
	}
}
