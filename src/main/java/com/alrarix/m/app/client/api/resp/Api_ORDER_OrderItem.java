/*
 * Maps one order between a JSON object and a plain Java object with public fields, in both
 * directions. The two static deserialize methods turn a JSON string or object into an instance:
 * they read scalar keys directly and hand the nested goods, package, address and coupon entries to
 * the deserialize methods of those classes. serialize walks the same keys in the same order and
 * calls serialize on each nested instance. String and nested fields stay null when their key is
 * absent, while every numeric field is always read and always written, defaulting to 0.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order - 订单实体
 */
public class Api_ORDER_OrderItem {

	public String orderId;

	public String subOrderId;

	public String merchantNo;

	public String system;

	public long sellerId;

	public String orderStatus;

	public long userId;

	public long gmtCreate;

	public String cancelType;

	public long gmtPaid;

	public long gmtModified;

	public int totalPrice;

	public int taxAmount;

	public int discount;

	public String discountInfo;

	public int refundPrice;

	public String paymentStatus;

	public long gmtRefund;

	public String refundReason;

	public String userMsg;

	public String payOrderId;

	public String paySeriesNum;

	public String payType;

	public long rcvrId;

	public int rcvrState;

	public String feature;

	/**
	 * Null when the JSON had no orderGoodsItemList array; otherwise holds one entry per non-empty
	 * object element, so it may be shorter than the source array.
	 */
	public List<Api_ORDER_OrderGoodsItem> orderGoodsItemList;

	public List<Api_ORDER_OrderPackageItem> orderPackageItemList;

	/**
	 * Set from whatever the nested deserialize returns for the orderAddressItem value, which it
	 * receives as null when the key is absent or not an object.
	 */
	public Api_ORDER_OrderAddressItem orderAddressItem;

	public List<Api_ORDER_OrderCouponItem> orderCouponItemList;

	/**
	 * Null or empty text gives null without parsing; any other text must be a JSON object or the
	 * JSONObject constructor throws JSONException.
	 */
	public static Api_ORDER_OrderItem deserialize(String jsonString) throws JSONException {
		return jsonString != null && !jsonString.isEmpty() ? deserialize(new JSONObject(jsonString)) :
					null;
	}

	/**
	 * Returns null for a null or key-less object, so an input of {} yields null rather than an
	 * instance with default fields.
	 */
	public static Api_ORDER_OrderItem deserialize(JSONObject jo) throws JSONException {
		if (jo != null && jo.length() > 0) {
			Api_ORDER_OrderItem obj = new Api_ORDER_OrderItem();

			// isNull is true both for a missing key and for an explicit JSON null, so either case
			// leaves orderId null instead of assigning a value.
			if (!jo.isNull("orderId")) {
				obj.orderId = jo.optString("orderId", null);
			}

			if (!jo.isNull("subOrderId")) {
				obj.subOrderId = jo.optString("subOrderId", null);
			}

			if (!jo.isNull("merchantNo")) {
				obj.merchantNo = jo.optString("merchantNo", null);
			}

			if (!jo.isNull("system")) {
				obj.system = jo.optString("system", null);
			}

			// Numeric keys are read without a presence check: a missing key leaves 0, so an absent
			// sellerId and a sellerId of 0 cannot be told apart after parsing.
			obj.sellerId = jo.optLong("sellerId");

			if (!jo.isNull("orderStatus")) {
				obj.orderStatus = jo.optString("orderStatus", null);
			}

			obj.userId = jo.optLong("userId");

			obj.gmtCreate = jo.optLong("gmtCreate");

			if (!jo.isNull("cancelType")) {
				obj.cancelType = jo.optString("cancelType", null);
			}

			obj.gmtPaid = jo.optLong("gmtPaid");

			obj.gmtModified = jo.optLong("gmtModified");

			obj.totalPrice = jo.optInt("totalPrice");

			obj.taxAmount = jo.optInt("taxAmount");

			obj.discount = jo.optInt("discount");

			if (!jo.isNull("discountInfo")) {
				obj.discountInfo = jo.optString("discountInfo", null);
			}

			obj.refundPrice = jo.optInt("refundPrice");

			if (!jo.isNull("paymentStatus")) {
				obj.paymentStatus = jo.optString("paymentStatus", null);
			}

			obj.gmtRefund = jo.optLong("gmtRefund");

			if (!jo.isNull("refundReason")) {
				obj.refundReason = jo.optString("refundReason", null);
			}

			if (!jo.isNull("userMsg")) {
				obj.userMsg = jo.optString("userMsg", null);
			}

			if (!jo.isNull("payOrderId")) {
				obj.payOrderId = jo.optString("payOrderId", null);
			}

			if (!jo.isNull("paySeriesNum")) {
				obj.paySeriesNum = jo.optString("paySeriesNum", null);
			}

			if (!jo.isNull("payType")) {
				obj.payType = jo.optString("payType", null);
			}

			obj.rcvrId = jo.optLong("rcvrId");

			obj.rcvrState = jo.optInt("rcvrState");

			if (!jo.isNull("feature")) {
				obj.feature = jo.optString("feature", null);
			}

			// optJSONArray gives null when the key is missing or holds a non-array, and then the
			// list field stays null instead of becoming empty.
			JSONArray orderGoodsItemListArray = jo.optJSONArray("orderGoodsItemList");
			if (orderGoodsItemListArray != null) {
				int numItem = orderGoodsItemListArray.length();
				obj.orderGoodsItemList = new ArrayList<Api_ORDER_OrderGoodsItem>(numItem);
				for (int i = 0; i < numItem; i ++) {
					// optJSONObject gives null for null or non-object elements; those and empty
					// objects are skipped, e.g. [{"a":1}, {}, 5] yields a one-element list.
					JSONObject joItem = orderGoodsItemListArray.optJSONObject(i);
					if (joItem != null && joItem.length() > 0) {
						obj.orderGoodsItemList.add(Api_ORDER_OrderGoodsItem.deserialize(joItem));
					}
				}
			}

			JSONArray orderPackageItemListArray = jo.optJSONArray("orderPackageItemList");
			if (orderPackageItemListArray != null) {
				int numItem = orderPackageItemListArray.length();
				obj.orderPackageItemList = new ArrayList<Api_ORDER_OrderPackageItem>(numItem);
				for (int i = 0; i < numItem; i ++) {
					JSONObject joItem = orderPackageItemListArray.optJSONObject(i);
					if (joItem != null && joItem.length() > 0) {
						obj.orderPackageItemList.add(Api_ORDER_OrderPackageItem.deserialize(joItem));
					}
				}
			}

			// No presence check here; the nested deserialize receives null when orderAddressItem
			// is absent or not an object.
			obj.orderAddressItem = Api_ORDER_OrderAddressItem.deserialize(jo.optJSONObject
					("orderAddressItem"));

			JSONArray orderCouponItemListArray = jo.optJSONArray("orderCouponItemList");
			if (orderCouponItemListArray != null) {
				int numItem = orderCouponItemListArray.length();
				obj.orderCouponItemList = new ArrayList<Api_ORDER_OrderCouponItem>(numItem);
				for (int i = 0; i < numItem; i ++) {
					JSONObject joItem = orderCouponItemListArray.optJSONObject(i);
					if (joItem != null && joItem.length() > 0) {
						obj.orderCouponItemList.add(Api_ORDER_OrderCouponItem.deserialize(joItem));
					}
				}
			}

			return obj;
		} else {
			return null;
		}
	}

	/**
	 * Builds a new JSONObject on each call; strings and nested values are written only when
	 * non-null, so a field never set produces no key.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject jo = new JSONObject();

		if (orderId != null) {
			jo.put("orderId", orderId);
		}

		if (subOrderId != null) {
			jo.put("subOrderId", subOrderId);
		}

		if (merchantNo != null) {
			jo.put("merchantNo", merchantNo);
		}

		if (system != null) {
			jo.put("system", system);
		}

		// Numeric fields are always written, so a parse-and-serialize round trip turns a missing
		// sellerId into "sellerId":0.
		jo.put("sellerId", sellerId);

		if (orderStatus != null) {
			jo.put("orderStatus", orderStatus);
		}

		jo.put("userId", userId);

		jo.put("gmtCreate", gmtCreate);

		if (cancelType != null) {
			jo.put("cancelType", cancelType);
		}

		jo.put("gmtPaid", gmtPaid);

		jo.put("gmtModified", gmtModified);

		jo.put("totalPrice", totalPrice);

		jo.put("taxAmount", taxAmount);

		jo.put("discount", discount);

		if (discountInfo != null) {
			jo.put("discountInfo", discountInfo);
		}

		jo.put("refundPrice", refundPrice);

		if (paymentStatus != null) {
			jo.put("paymentStatus", paymentStatus);
		}

		jo.put("gmtRefund", gmtRefund);

		if (refundReason != null) {
			jo.put("refundReason", refundReason);
		}

		if (userMsg != null) {
			jo.put("userMsg", userMsg);
		}

		if (payOrderId != null) {
			jo.put("payOrderId", payOrderId);
		}

		if (paySeriesNum != null) {
			jo.put("paySeriesNum", paySeriesNum);
		}

		if (payType != null) {
			jo.put("payType", payType);
		}

		jo.put("rcvrId", rcvrId);

		jo.put("rcvrState", rcvrState);

		if (feature != null) {
			jo.put("feature", feature);
		}

		// A null list omits the key while an empty list writes [], keeping the difference
		// deserialize made between an absent array and an empty one; null entries are dropped.
		if (orderGoodsItemList != null) {
			JSONArray orderGoodsItemListArray = new JSONArray();
			for (Api_ORDER_OrderGoodsItem objItem : orderGoodsItemList) {
				if (objItem != null) {
					orderGoodsItemListArray.put(objItem.serialize());
				}
			}
			jo.put("orderGoodsItemList", orderGoodsItemListArray);
		}

		if (orderPackageItemList != null) {
			JSONArray orderPackageItemListArray = new JSONArray();
			for (Api_ORDER_OrderPackageItem objItem : orderPackageItemList) {
				if (objItem != null) {
					orderPackageItemListArray.put(objItem.serialize());
				}
			}
			jo.put("orderPackageItemList", orderPackageItemListArray);
		}

		if (orderAddressItem != null) {
			jo.put("orderAddressItem", orderAddressItem.serialize());
		}

		if (orderCouponItemList != null) {
			JSONArray orderCouponItemListArray = new JSONArray();
			for (Api_ORDER_OrderCouponItem objItem : orderCouponItemList) {
				if (objItem != null) {
					orderCouponItemListArray.put(objItem.serialize());
				}
			}
			jo.put("orderCouponItemList", orderCouponItemListArray);
		}

		return jo;
	}
}
