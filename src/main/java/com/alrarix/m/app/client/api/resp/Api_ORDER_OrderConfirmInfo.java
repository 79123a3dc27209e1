/*
 * Converts an order-confirmation payload between JSON and a plain object with public fields. The
 * String overload parses the text and hands the result to the JSONObject overload. That overload
 * fills the text fields directly and passes the nested order item, address item, discount and each
 * goods entry to those types' own deserialize methods. serialize walks the same fields and calls
 * each nested type's serialize. Absent or JSON-null text keys leave fields null, and serialize
 * writes only non-null fields, so a missing key stays missing after a round trip.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderConfirmInfo {
	public String                         orderId;
	public String                         price;
	public Api_ORDER_OrderItem            orderItem;
	public List<Api_ORDER_OrderGoodsItem> orderGoodsItemList;
	public Api_ORDER_OrderAddressItem     orderAddressItem;
	public String                         optionalPayTypeList;
	public Api_JSONString      discount;

	public static Api_ORDER_OrderConfirmInfo deserialize(String publicDataString) throws JSONException {
		// Null or "" yields null rather than an exception; any other text that is not a JSON
		// object makes the JSONObject constructor throw JSONException.
		if (publicDataString == null || publicDataString.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(publicDataString));
	}

	public static Api_ORDER_OrderConfirmInfo deserialize(JSONObject publicDataObj) throws JSONException {
		Api_ORDER_OrderConfirmInfo retData = null;
		// An empty object {} is treated like null, so a nested "{}" becomes a null field in the
		// parent instead of an object with every field unset.
		if (publicDataObj != null && publicDataObj.length() > 0) {
			retData = new Api_ORDER_OrderConfirmInfo();
			// isNull is true both for a missing key and for an explicit JSON null, so either way
			// the field stays null; a non-string value such as a number is stored as its text.
			if (!publicDataObj.isNull("orderId")) {
				retData.orderId = publicDataObj.optString("orderId", null);
			}
			if (!publicDataObj.isNull("price")) {
				retData.price = publicDataObj.optString("price", null);
			}
			// optJSONObject gives null when the key is missing or holds a non-object, and that
			// value is passed straight to the nested deserialize.
			retData.orderItem = Api_ORDER_OrderItem.deserialize(publicDataObj.optJSONObject("orderItem"));
			JSONArray orderGoodsItemListArray = publicDataObj.optJSONArray("orderGoodsItemList");
			if (orderGoodsItemListArray != null) {
				int len = orderGoodsItemListArray.length();
				retData.orderGoodsItemList = new ArrayList<Api_ORDER_OrderGoodsItem>(len);
				for (int i = 0; i < len; ++i) {
					JSONObject orderGoodsItemListArrayEle = orderGoodsItemListArray.optJSONObject(i);
					// Elements that are not objects, or are empty objects, are skipped, so the
					// list can be shorter than the array: [{"a":1}, 5, {}] gives a one-element
					// list.
					if (orderGoodsItemListArrayEle != null && orderGoodsItemListArrayEle.length() > 0) {
						retData.orderGoodsItemList.add(Api_ORDER_OrderGoodsItem
								.deserialize(orderGoodsItemListArrayEle));
					}
				}
			}
			retData.orderAddressItem = Api_ORDER_OrderAddressItem.deserialize(publicDataObj
					.optJSONObject("orderAddressItem"));
			if (!publicDataObj.isNull("optionalPayTypeList")) {
				retData.optionalPayTypeList = publicDataObj.optString("optionalPayTypeList", null);
			}
			retData.discount = Api_JSONString.deserialize(publicDataObj.optJSONObject("discount"));
		}
		return retData;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject obj = new JSONObject();
		if (orderId != null) {
			obj.put("orderId", orderId);
		}
		if (price != null) {
			obj.put("price", price);
		}
		if (orderItem != null) {
			obj.put("orderItem", orderItem.serialize());
		}
		// Null list entries are left out, so the written array may be shorter than the list.
		if (orderGoodsItemList != null) {
			JSONArray orderGoodsItemListArray = new JSONArray();
			for (Api_ORDER_OrderGoodsItem orderGoodsItemListEle : orderGoodsItemList) {
				if (orderGoodsItemListEle != null) {
					orderGoodsItemListArray.put(orderGoodsItemListEle.serialize());
				}
			}
			obj.put("orderGoodsItemList", orderGoodsItemListArray);
		}
		if (orderAddressItem != null) {
			obj.put("orderAddressItem", orderAddressItem.serialize());
		}
		if (optionalPayTypeList != null) {
			obj.put("optionalPayTypeList", optionalPayTypeList);
		}
		if(discount != null){
			obj.put("discount",discount.serialize());
		}
		return obj;
	}
}
