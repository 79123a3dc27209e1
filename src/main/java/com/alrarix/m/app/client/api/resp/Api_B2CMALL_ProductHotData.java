/*
 * Holds live price, stock and promotion data for an item and converts it to and from JSON.
 * deserialize fills every numeric and boolean field with optLong, optInt or optBoolean, so an
 * absent or unreadable key becomes 0 or false, and copies three string lists element by element,
 * keeping JSON nulls in place. serialize writes each primitive unconditionally and the strings and
 * lists only when non-null, so serializing after deserializing can add keys for primitives that
 * were absent, set to their defaults.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_B2CMALL_ProductHotData {
	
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
	public List<String> activityTypeList;
	public List<String> activityTypeDescList;
	public boolean supportShoppingCart;
	public int localSellingPrice;
	public String currencySymbol;
	public boolean isStartGoods;
	public String productShape;
	public List<String> activityAppList;
	
	public static Api_B2CMALL_ProductHotData deserialize(String jsonStr) throws JSONException {
		// Null or empty text gives null; otherwise parse failures surface as JSONException.
		if (jsonStr == null || jsonStr.isEmpty()) {
			return null;
		}
		
		JSONObject json = new JSONObject(jsonStr);
		return deserialize(json);
	}
	
	public static Api_B2CMALL_ProductHotData deserialize(JSONObject json) throws JSONException {
		// A key-less object returns null, so callers must handle null even for a well-formed
		// reply.
		if (json == null || json.length() <= 0) {
			return null;
		}
		
		Api_B2CMALL_ProductHotData obj = new Api_B2CMALL_ProductHotData();
		
		// startTime and endTime are read as long and the other numbers as int; a missing or
		// non-numeric key gives 0.
		obj.startTime = json.optLong("startTime");
		obj.endTime = json.optLong("endTime");
		obj.sellingPrice = json.optInt("sellingPrice");
		obj.originPrice = json.optInt("originPrice");
		obj.limitBuy = json.optInt("limitBuy");
		obj.soldOut = json.optBoolean("soldOut");
		obj.currentStock = json.optInt("currentStock");
		obj.activitySoldOut = json.optBoolean("activitySoldOut");
		obj.activityStock = json.optInt("activityStock");
		// isPromotion stays false when the key is missing or does not hold a boolean.
		obj.isPromotion = json.optBoolean("isPromotion");
		obj.itemId = json.optLong("itemId");
		obj.status = json.optInt("status");
		obj.referencePrice = json.optInt("referencePrice");
		JSONArray activityTypeListArray = json.optJSONArray("activityTypeList");
		if (activityTypeListArray != null) {
			final int size = activityTypeListArray.length();
			// A missing activityTypeList leaves the field null, whereas [] gives an empty list,
			// and serialize writes the two cases differently.
			obj.activityTypeList = new ArrayList<String>(size);
			for (int i = 0; i < size; i++) {
				if (!activityTypeListArray.isNull(i)) {
					String item = activityTypeListArray.optString(i, null);
					obj.activityTypeList.add(item);
				} else {
					// i always equals the list size at this point, so the null is appended at
					// position i and later entries keep their indices.
					obj.activityTypeList.add(i, null);
				}
			}
		}
		JSONArray activityTypeDescListArray = json.optJSONArray("activityTypeDescList");
		if (activityTypeDescListArray != null) {
			final int size = activityTypeDescListArray.length();
			obj.activityTypeDescList = new ArrayList<String>(size);
			for (int i = 0; i < size; i++) {
				if (!activityTypeDescListArray.isNull(i)) {
					String item = activityTypeDescListArray.optString(i, null);
					obj.activityTypeDescList.add(item);
				} else {
					obj.activityTypeDescList.add(i, null);
				}
			}
		}
		// The fields after the lists are read in the same lenient way; their order in the JSON
		// does not matter.
		obj.supportShoppingCart = json.optBoolean("supportShoppingCart");
		obj.localSellingPrice = json.optInt("localSellingPrice");
		// currencySymbol stays null for a missing or JSON-null key, so no text is stored for it.
		if (!json.isNull("currencySymbol")) {
			obj.currencySymbol = json.optString("currencySymbol", null);
		}
		obj.isStartGoods = json.optBoolean("isStartGoods");
		if (!json.isNull("productShape")) {
			obj.productShape = json.optString("productShape", null);
		}
		JSONArray activityAppListArray = json.optJSONArray("activityAppList");
		if (activityAppListArray != null) {
			final int size = activityAppListArray.length();
			obj.activityAppList = new ArrayList<String>(size);
			for (int i = 0; i < size; i++) {
				if (!activityAppListArray.isNull(i)) {
					String item = activityAppListArray.optString(i, null);
					obj.activityAppList.add(item);
				} else {
					obj.activityAppList.add(i, null);
				}
			}
		}
		
		return obj;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		
		// Every primitive is written even if it was absent on input, so a reply without soldOut is
		// written back with "soldOut": false.
		json.put("startTime", startTime);
		json.put("endTime", endTime);
		json.put("sellingPrice", sellingPrice);
		json.put("originPrice", originPrice);
		json.put("limitBuy", limitBuy);
		json.put("soldOut", soldOut);
		json.put("currentStock", currentStock);
		json.put("activitySoldOut", activitySoldOut);
		json.put("activityStock", activityStock);
		json.put("isPromotion", isPromotion);
		json.put("itemId", itemId);
		json.put("status", status);
		json.put("referencePrice", referencePrice);
		if (activityTypeList != null) {
			JSONArray activityTypeListArray = new JSONArray();
			// Each element is put as is, null included, so list length and order carry over.
			for (String item : activityTypeList) {
				activityTypeListArray.put(item);
			}
			json.put("activityTypeList", activityTypeListArray);
		}
		if (activityTypeDescList != null) {
			JSONArray activityTypeDescListArray = new JSONArray();
			for (String item : activityTypeDescList) {
				activityTypeDescListArray.put(item);
			}
			json.put("activityTypeDescList", activityTypeDescListArray);
		}
		json.put("supportShoppingCart", supportShoppingCart);
		json.put("localSellingPrice", localSellingPrice);
		if (currencySymbol != null) {
			json.put("currencySymbol", currencySymbol);
		}
		json.put("isStartGoods", isStartGoods);
		if (productShape != null) {
			json.put("productShape", productShape);
		}
		if (activityAppList != null) {
			JSONArray activityAppListArray = new JSONArray();
			for (String item : activityAppList) {
				activityAppListArray.put(item);
			}
			json.put("activityAppList", activityAppListArray);
		}
		
		return json;
	}

}
