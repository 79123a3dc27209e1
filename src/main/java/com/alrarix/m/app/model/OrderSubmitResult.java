/*
 * Converts the outcome of an order submission between JSON and an object: a submit key, fee and
 * coupon summaries, three lists of goods or packages, a flag with an error text, integral values
 * and an activity description. Sub-objects and list elements are built and written by their own
 * classes' deserialize and serialize. Text and object fields stay null when absent and are skipped
 * on output, while the flag and numbers take false or 0.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSubmitResult {
	// 数据提交Key
	public String submitKey;

	// 订单费用信息
	public OrderFee orderFeeItem;

	// 订单货品信息
	public List orderGoodsItemList;

	// 包裹信息
	public List orderPackageItemList;

	/**
	 * Holds OrderGoodsItem objects like orderGoodsItemList, but is filled from and written to its
	 * own invariableGoodsItemList key.
	 */
	public List invariableGoodsItemList;

	// 订单优惠券信息
	public CouponSummary orderCouponItem;

	// 是否成功
	public boolean flag;

	// 错误信息描述
	public String errorDes;

	// 积分
	public long integral;

	// 积分抵现比例
	public long proportion;

	// 活动说明
	public RawValue activityDescription;

	/* Deserialize a Json String to this Java Object, return null for empty input. */
	public static OrderSubmitResult deserialize(String jsonString)
			throws JSONException {
		// Null or empty text returns null; malformed text throws JSONException from the JSONObject
		// constructor.
		if (jsonString == null || jsonString.isEmpty())
			return null;

		return deserialize(new JSONObject(jsonString));
	}

	/* Deserialize a JSONObject to this Java Object, return null for empty input. */
	public static OrderSubmitResult deserialize(JSONObject jsonObject) {
		// A parsed {} also returns null, so a response with no keys gives no result object at all.
		if (jsonObject == null || jsonObject.length() <= 0)
			return null;

		OrderSubmitResult orderItem = new OrderSubmitResult();
		JSONObject jsonChild;
		JSONArray jsonArray;
		if (!jsonObject.isNull("submitKey"))
			orderItem.submitKey = jsonObject.optString("submitKey", null);

		// optJSONObject gives null for a missing or non-object key, and that null goes to
		// OrderFee.deserialize unchecked. The same applies to orderCouponItem and
		// activityDescription below.
		jsonChild = jsonObject.optJSONObject("orderFeeItem");
		orderItem.orderFeeItem = OrderFee.deserialize(jsonChild);
		// Each of the three arrays follows one rule. A missing key leaves the list null, and
		// non-object or empty-object entries are skipped, so a list may be shorter than its array.
		jsonArray = jsonObject.optJSONArray("orderGoodsItemList");
		if (jsonArray != null) {
			int count = jsonArray.length();
			orderItem.orderGoodsItemList = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				jsonChild = jsonArray.optJSONObject(i);
				if (jsonChild != null && jsonChild.length() > 0) {
					orderItem.orderGoodsItemList.add(OrderGoodsItem.deserialize(jsonChild));
				}
			}
		}

		jsonArray = jsonObject.optJSONArray("orderPackageItemList");
		if (jsonArray != null) {
			int count = jsonArray.length();
			orderItem.orderPackageItemList = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				jsonChild = jsonArray.optJSONObject(i);
				if (jsonChild != null && jsonChild.length() > 0) {
					orderItem.orderPackageItemList.add(OrderPackageItem.deserialize(jsonChild));
				}
			}
		}

		jsonArray = jsonObject.optJSONArray("invariableGoodsItemList");
		if (jsonArray != null) {
			int count = jsonArray.length();
			orderItem.invariableGoodsItemList = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				jsonChild = jsonArray.optJSONObject(i);
				if (jsonChild != null && jsonChild.length() > 0) {
					orderItem.invariableGoodsItemList.add(OrderGoodsItem.deserialize(jsonChild));
				}
			}
		}

		jsonChild = jsonObject.optJSONObject("orderCouponItem");
		orderItem.orderCouponItem = CouponSummary.deserialize(jsonChild);
		// optBoolean gives false when flag is missing or not readable as a boolean, so an absent
		// flag reads the same as an explicit false.
		orderItem.flag = jsonObject.optBoolean("flag");
		if (!jsonObject.isNull("errorDes"))
			orderItem.errorDes = jsonObject.optString("errorDes", null);

		// integral and proportion are longs that default to 0 when missing or non-numeric.
		orderItem.integral = jsonObject.optLong("integral");
		orderItem.proportion = jsonObject.optLong("proportion");
		jsonChild = jsonObject.optJSONObject("activityDescription");
		orderItem.activityDescription = RawValue.deserialize(jsonChild);
		return orderItem;
	}

	/* Serialize this Java Object to a JSONObject. */
	public JSONObject serialize() throws JSONException {
		// Mirrors deserialize. Null text, sub-objects and lists are skipped, null list elements
		// are dropped, and flag, integral and proportion are always written.
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray;
		if (submitKey != null)
			jsonObject.put("submitKey", submitKey);

		if (orderFeeItem != null)
			jsonObject.put("orderFeeItem", orderFeeItem.serialize());

		if (orderGoodsItemList != null) {
			jsonArray = new JSONArray();
			for (OrderGoodsItem orderGoodsItem : (List<OrderGoodsItem>) orderGoodsItemList) {
				if (orderGoodsItem != null)
					jsonArray.put(orderGoodsItem.serialize());
			}

			jsonObject.put("orderGoodsItemList", jsonArray);
		}
		if (orderPackageItemList != null) {
			jsonArray = new JSONArray();
			for (OrderPackageItem orderPackageItem : (List<OrderPackageItem>) orderPackageItemList) {
				if (orderPackageItem != null)
					jsonArray.put(orderPackageItem.serialize());
			}

			jsonObject.put("orderPackageItemList", jsonArray);
		}
		if (invariableGoodsItemList != null) {
			jsonArray = new JSONArray();
			for (OrderGoodsItem orderGoodsItem : (List<OrderGoodsItem>) invariableGoodsItemList) {
				if (orderGoodsItem != null)
					jsonArray.put(orderGoodsItem.serialize());
			}

			jsonObject.put("invariableGoodsItemList", jsonArray);
		}
		if (orderCouponItem != null)
			jsonObject.put("orderCouponItem", orderCouponItem.serialize());

		jsonObject.put("flag", flag);
		if (errorDes != null)
			jsonObject.put("errorDes", errorDes);

		jsonObject.put("integral", integral);
		jsonObject.put("proportion", proportion);
		if (activityDescription != null)
			jsonObject.put("activityDescription", activityDescription.serialize());

		return jsonObject;
	}
}
