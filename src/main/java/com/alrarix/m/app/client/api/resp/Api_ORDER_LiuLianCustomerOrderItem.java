/*
 * Converts one customer order record between org.json objects and public fields, including its
 * list of goods items and its delivery address. The string overload parses the text and hands the
 * result to the JSONObject overload. That overload returns null for a null or empty object and
 * otherwise fills every field; serialize builds the reverse object. String fields are read only
 * when the key holds a non-null value and are written only when non-null. Numeric fields become 0
 * when absent and are always written, so a missing "sellerId" comes back as 0 and is then emitted
 * as "sellerId": 0.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are public and unvalidated; callers read and write them directly, and the nested list
 * and address stay null when their keys were missing.
 */
public class Api_ORDER_LiuLianCustomerOrderItem {
	public String orderId;
	public String subOrderId;
	public String system;
	public long sellerId;
	public String liulianOrderStatusEnum;
	public long userId;
	public long gmtCreate;
	public long gmtPaid;
	public long gmtModified;
	public int totalPrice;
	public int taxAmount;
	public int discount;
	public String discountInfo;
	public int refundPrice;
	public long gmtRefund;
	public String refundReason;
	public String userMsg;
	public String payOrderId;
	public String paySeriesNum;
	public String payType;
	public long rcvrId;
	public int rcvrState;
	public String feature;
	public List<Api_ORDER_OrderGoodsItem> orderGoodsItemList;
	public Api_ORDER_OrderAddressItem orderAddressItem;
	
	/**
	 * Null or empty text returns null without parsing; malformed text makes the JSONObject
	 * constructor throw JSONException.
	 */
	public static Api_ORDER_LiuLianCustomerOrderItem deserialize(String json) throws JSONException {	
		if (json == null || json.isEmpty())
			return null;
		
		return deserialize(new JSONObject(json));
	}
	
	public static Api_ORDER_LiuLianCustomerOrderItem deserialize(JSONObject json) throws JSONException {		
		Api_ORDER_LiuLianCustomerOrderItem object = null;
		// An object with no keys is treated like a missing one, so {} yields null rather than an
		// instance full of default values.
		if (json == null || json.length() <= 0) {
			// do not have this parameter
	    } else {
	    	object = new Api_ORDER_LiuLianCustomerOrderItem();
	    		    	
	    	// isNull is true both for a missing key and for an explicit JSON null, so either case
	    	// leaves orderId null; a numeric value such as 12 is kept as the text "12".
	    	if (!json.isNull("orderId")) {
	    		object.orderId =  json.optString("orderId", null);
	    	}
	    	
	    	if (!json.isNull("subOrderId")) {
	    		object.subOrderId =  json.optString("subOrderId", null);
	    	}
	    	
	    	if (!json.isNull("system")) {
	    		object.system =  json.optString("system", null);
	    	}
	    	
	    	// optLong yields 0 when the key is missing or not numeric, so a real zero cannot be
	    	// told apart from absence.
	    	object.sellerId =  json.optLong("sellerId");
	    	
	    	if (!json.isNull("liulianOrderStatusEnum")) {
	    		object.liulianOrderStatusEnum =  json.optString("liulianOrderStatusEnum", null);
	    	}
	    	
	    	object.userId =  json.optLong("userId");
	    	object.gmtCreate = json.optLong("gmtCreate");
	    	object.gmtPaid = json.optLong("gmtPaid");
	    	object.gmtModified =  json.optLong("gmtModified");
	    	// Amounts are whole numbers read with optInt, defaulting to 0 like the long fields
	    	// above.
	    	object.totalPrice =  json.optInt("totalPrice");
	    	object.taxAmount =  json.optInt("taxAmount");
	    	object.discount =  json.optInt("discount");
	    	if (!json.isNull("discountInfo")) {
	    		object.discountInfo =  json.optString("discountInfo", null);
	    	}
	    	object.refundPrice =  json.optInt("refundPrice");
	    	
	    	object.gmtRefund =  json.optLong("gmtRefund");
	    	if (!json.isNull("refundReason")) {
	    		object.refundReason =  json.optString("refundReason", null);
	    	}
	    	if (!json.isNull("userMsg")) {
	    		object.userMsg =  json.optString("userMsg", null);
	    	}
	    	
	    	if (!json.isNull("payOrderId")) {
	    		object.payOrderId =  json.optString("payOrderId", null);
	    	}
	    	
	    	if (!json.isNull("paySeriesNum")) {
	    		object.paySeriesNum =  json.optString("paySeriesNum", null);
	    	}
	    	
	    	if (!json.isNull("payType")) {
	    		object.payType =  json.optString("payType", null);
	    	}
	    	
	    	object.rcvrId =  json.optLong("rcvrId");
	    	
	    	object.rcvrState =  json.optInt("rcvrState");
	    	
	    	if (!json.isNull("feature")) {
	    		object.feature =  json.optString("feature", null);
	    	}	    	
	    	
	    	// orderGoodsItemList
	    	JSONArray orderGoodsItemListArray = json.optJSONArray("orderGoodsItemList");
	    	if (orderGoodsItemListArray != null) {
	    		int len = orderGoodsItemListArray.length();
	    		// Capacity is the array length, but the list can end up shorter because entries
	    		// that are not objects, or are empty objects, are skipped.
	    		object.orderGoodsItemList = new ArrayList<Api_ORDER_OrderGoodsItem>(len);
	    		
	    		for (int i = 0; i < len; ++i) {
					JSONObject item = orderGoodsItemListArray.optJSONObject(i);
					if (item != null && item.length() > 0) {
						object.orderGoodsItemList.add(Api_ORDER_OrderGoodsItem
								.deserialize(item));
					}
				}
	    	}
	    	
	    	// address
	    	object.orderAddressItem = Api_ORDER_OrderAddressItem.deserialize(json.optJSONObject("orderAddressItem"));
	    	
	    }		
		return object;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		
		// Null strings are omitted rather than written as JSON null, which mirrors the isNull
		// checks on input.
		if (orderId != null) {
			json.put("orderId", orderId);
		}
		
    	if (subOrderId != null) {
			json.put("subOrderId", subOrderId);
		}
    	
    	if (system != null) {
			json.put("system", system);
		}
    	
    	// Numbers are written unconditionally, including zeros that came from absent keys.
    	json.put("sellerId", sellerId);
    		    	
    	if (liulianOrderStatusEnum != null) {
			json.put("liulianOrderStatusEnum", liulianOrderStatusEnum);
		}	    	
    	
    	json.put("userId", userId);
    	
    	json.put("gmtCreate", gmtCreate);
    	
    	json.put("gmtPaid", gmtPaid);
    	
    	json.put("gmtModified", gmtModified);
    			
    	json.put("totalPrice", totalPrice);
    	json.put("taxAmount", taxAmount);
    	json.put("discount", discount);
    	
    	if (discountInfo != null) {
			json.put("discountInfo", discountInfo);
		}
    	
    	json.put("refundPrice", refundPrice);
    	
    	json.put("gmtRefund", gmtRefund);
    	
    	if (refundReason != null) {
			json.put("refundReason", refundReason);
		}
    	
    	if (userMsg != null) {
			json.put("userMsg", userMsg);
		}
    	
    	if (payOrderId != null) {
			json.put("payOrderId", payOrderId);
		}
    	
    	if (paySeriesNum != null) {
			json.put("paySeriesNum", paySeriesNum);
		}
    	
    	if (payType != null) {
			json.put("payType", payType);
		}
    	
    	json.put("rcvrId", rcvrId);
    	
    	json.put("rcvrState", rcvrState);
    	
    	if (feature != null) {
			json.put("feature", feature);
		}
    	
    	// orderGoodsItemList
		if (orderGoodsItemList != null) {
			JSONArray orderGoodsItemListArray = new JSONArray();
			for (Api_ORDER_OrderGoodsItem value : orderGoodsItemList) {
				if (value != null)
					orderGoodsItemListArray.put(value.serialize());
			}

			json.put("orderGoodsItemList", orderGoodsItemListArray);
		}
		
    	if (orderAddressItem != null) {
			json.put("orderAddressItem", orderAddressItem.serialize());
		}
		
		return json;
	}
}
