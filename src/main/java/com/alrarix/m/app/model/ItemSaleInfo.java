/*
 * Holds one item's sale and stock data decoded from JSON and rebuilds an equivalent JSONObject
 * from it. Numbers and flags come from optInt, optLong and optBoolean, so a missing or unparseable
 * key reads as 0 or false, and serialize then writes that 0 or false back. The three string lists
 * and the two string fields stay null when their key is absent and are omitted on output, so only
 * they stay absent across a round trip.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemSaleInfo {
	public long startTime;
	public long endTime;
	public int sellingPrice;
	public int originPrice;
	public int limitBuy;
	public boolean soldOut;
	public int currentStock;
	public boolean activitySoldOut;
	public int activityStock;
	public boolean isPromotion;
	public long itemId;
	public int status;
	public int referencePrice;
	public List activityTypeList;
	public List activityTypeDescList;
	public boolean supportShoppingCart;
	public int localSellingPrice;
	public String currencySymbol;
	public boolean isStartGoods;
	public String productShape;
	public List activityAppList;
	
	public static ItemSaleInfo deserialize(String json) throws JSONException {
		return ((json == null) || json.isEmpty()) ? null : deserialize(new JSONObject(json));
	}
	
	public static ItemSaleInfo deserialize(JSONObject jsonObject) {
		// Empty objects return null, so deserialize("{}") gives null, not an ItemSaleInfo with
		// zeroed fields.
		if ((jsonObject == null) || (jsonObject.length() <= 0))
			return null;
		
		ItemSaleInfo value = new ItemSaleInfo();
		
		value.startTime = jsonObject.optLong("startTime");
		
		value.endTime = jsonObject.optLong("endTime");
		
		// optInt narrows through Number.intValue, so 12.9 becomes 12, and a missing price reads as
		// 0.
		value.sellingPrice = jsonObject.optInt("sellingPrice");
		
		value.originPrice = jsonObject.optInt("originPrice");
		
		value.limitBuy = jsonObject.optInt("limitBuy");
		
		// optBoolean gives false when the key is missing or holds something other than a boolean
		// or a true/false string.
		value.soldOut = jsonObject.optBoolean("soldOut");
		
		value.currentStock = jsonObject.optInt("currentStock");
		
		value.activitySoldOut = jsonObject.optBoolean("activitySoldOut");
		
		value.activityStock = jsonObject.optInt("activityStock");
		
		value.isPromotion = jsonObject.optBoolean("isPromotion");
		
		value.itemId = jsonObject.optLong("itemId");
		
		value.status = jsonObject.optInt("status");
		
		value.referencePrice = jsonObject.optInt("referencePrice");
		
		// A missing key or a non-array value leaves the list null, which serialize then omits; an
		// empty array gives an empty list.
		JSONArray jsonArray = jsonObject.optJSONArray("activityTypeList");
		
		if (jsonArray != null) {
			int count = jsonArray.length();
			
			value.activityTypeList = new ArrayList(count);
			
			for (int i = 0; i < count; i++) {
				// Each pass adds exactly one element, so the list size equals i here and add(i,
				// null) appends a null, keeping positions aligned with the JSON array; for ["a",
				// null] the list becomes [a, null].
				if (!jsonArray.isNull(i))
					value.activityTypeList.add(jsonArray.optString(i, null));
				else
					value.activityTypeList.add(i, null);
			}
		}
		
		jsonArray = jsonObject.optJSONArray("activityTypeDescList");
		
		if (jsonArray != null) {
			int count = jsonArray.length();
			
			value.activityTypeDescList = new ArrayList(count);
			
			for (int i = 0; i < count; i++) {
				if (!jsonArray.isNull(i))
					value.activityTypeDescList.add(jsonArray.optString(i, null));
				else
					value.activityTypeDescList.add(i, null);
			}
		}
		
		value.supportShoppingCart = jsonObject.optBoolean("supportShoppingCart");
		
		value.localSellingPrice = jsonObject.optInt("localSellingPrice");
		
		// isNull is true both for a missing key and for JSON null, so either case leaves
		// currencySymbol null.
		if (!jsonObject.isNull("currencySymbol"))
			value.currencySymbol = jsonObject.optString("currencySymbol", null);
		
		value.isStartGoods = jsonObject.optBoolean("isStartGoods");
		
		if (!jsonObject.isNull("productShape"))
			value.productShape = jsonObject.optString("productShape", null);
		
		jsonArray = jsonObject.optJSONArray("activityAppList");
		
		if (jsonArray != null) {
			int count = jsonArray.length();
			
			value.activityAppList = new ArrayList(count);
			
			for (int i = 0; i < count; i++) {
				if (!jsonArray.isNull(i))
					value.activityAppList.add(jsonArray.optString(i, null));
				else
					value.activityAppList.add(i, null);
			}
		}
		
		return value;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		// Primitive fields are written unconditionally, so a round-tripped object carries every
		// numeric and boolean key even if the input lacked it.
		jsonObject.put("startTime", startTime);
		
		jsonObject.put("endTime", endTime);
		
		jsonObject.put("sellingPrice", sellingPrice);
		
		jsonObject.put("originPrice", originPrice);
		
		jsonObject.put("limitBuy", limitBuy);
		
		jsonObject.put("soldOut", soldOut);
		
		jsonObject.put("currentStock", currentStock);
		
		jsonObject.put("activitySoldOut", activitySoldOut);
		
		jsonObject.put("activityStock", activityStock);
		
		jsonObject.put("isPromotion", isPromotion);
		
		jsonObject.put("itemId", itemId);
		
		jsonObject.put("status", status);
		
		jsonObject.put("referencePrice", referencePrice);
		
		if (activityTypeList != null) {
			JSONArray jsonArray = new JSONArray();
			
			// Entries are copied as they are, in list order, with no type check.
			for (Object v : activityTypeList)
				jsonArray.put(v);
			
			jsonObject.put("activityTypeList", jsonArray);
		}
		
		if (activityTypeDescList != null) {
			JSONArray jsonArray = new JSONArray();
			
			for (Object v : activityTypeDescList)
				jsonArray.put(v);
			
			jsonObject.put("activityTypeDescList", jsonArray);
		}
		
		jsonObject.put("supportShoppingCart", supportShoppingCart);
		
		jsonObject.put("localSellingPrice", localSellingPrice);
		
		if (currencySymbol != null)
			jsonObject.put("currencySymbol", currencySymbol);
		
		jsonObject.put("isStartGoods", isStartGoods);
		
		if (productShape != null)
			jsonObject.put("productShape", productShape);
		
		if (activityAppList != null) {
			JSONArray jsonArray = new JSONArray();
			
			for (Object v : activityAppList)
				jsonArray.put(v);
			
			jsonObject.put("activityAppList", jsonArray);
		}
		
		return jsonObject;
	}
}
