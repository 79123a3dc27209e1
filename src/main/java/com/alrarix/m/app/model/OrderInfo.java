/*
 * Builds an order object, with its goods, package, coupon and address sub-objects, from JSON and
 * turns it back into JSON. The string overload only parses text and delegates to the JSONObject
 * overload. That overload fills the flat fields first, then the lists and the address, calling
 * each element type's own deserialize. serialize walks the same fields in the same order and calls
 * each element's serialize. Text and object fields are nullable and skipped when absent, while
 * numeric fields always hold a value, 0 when missing.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo {
	// 订单号
	public String orderId;

	public String merchantId;

	public String applicationId;

	// 子订单号
	public String subOrderId;

	// 商户方订单号
	public String merchantNo;

	// 系统类型
	public String system;

	// 卖家会员ID
	public long sellerId;

	// 订单状态
	public String orderStatus;

	public int commentSatisf;

	// 评论状态
	public int commentStatus;

	// 买家会员ID
	public long userId;

	// 订单创建时间
	public long gmtCreate;

	// 取消订单类型
	public String cancelType;

	// 支付时间
	public long gmtPaid;

	public long gmtModified;

	// 总价格
	public int totalPrice;

	// 物品总税
	public int taxAmount;

	// 总优惠金额
	public int discount;

	// 优惠信息
	public String discountInfo;

	// 退款金额
	public int refundPrice;

	// 物流费用
	public long logisticsFee;

	// 支付状态
	public String paymentStatus;

	// 退款时间
	public long gmtRefund;

	// 订单结束时间
	public long gmtEnd;

	// 退款理由
	public String refundReason;

	public String userMsg;

	public String payOrderId;

	// 资金流操作的流水号
	public String paySeriesNum;

	// 支付类型
	public String payType;

	// 收件人会员ID
	public long rcvrId;

	public int rcvrState;

	public String feature;

	// 订单货品信息
	public List orderGoodsItemList;

	// 包裹信息
	public List orderPackageItemList;

	// 收货地址
	public OrderAddress orderAddressItem;

	// 订单优惠券信息
	public List orderCouponItemList;

	// 实际支付金额
	public int actualPrice;

	/* Deserialize a Json String to this Java Object, return null for empty input. */
	public static OrderInfo deserialize(String jsonString)
			throws JSONException {
		// Null or empty text returns null without parsing. Any other malformed text makes the
		// JSONObject constructor throw JSONException to the caller.
		if (jsonString == null || jsonString.isEmpty())
			return null;

		return deserialize(new JSONObject(jsonString));
	}

	/* Deserialize a JSONObject to this Java Object, return null for empty input. */
	public static OrderInfo deserialize(JSONObject jsonObject) {
		// A parsed {} also counts as empty and yields null, so callers must handle null even for
		// well-formed input.
		if (jsonObject == null || jsonObject.length() <= 0)
			return null;

		OrderInfo orderInfo = new OrderInfo();
		JSONObject jsonChild;
		JSONArray jsonArray;
		// Each text field follows one pattern. isNull is true for a missing key and for JSON null,
		// which leaves the field null; otherwise optString gives the value as text, so "orderId":
		// 1001 becomes "1001".
		if (!jsonObject.isNull("orderId"))
			orderInfo.orderId = jsonObject.optString("orderId", null);

		if (!jsonObject.isNull("merchantId"))
			orderInfo.merchantId = jsonObject.optString("merchantId", null);

		if (!jsonObject.isNull("applicationId"))
			orderInfo.applicationId = jsonObject.optString("applicationId",
					null);

		if (!jsonObject.isNull("subOrderId"))
			orderInfo.subOrderId = jsonObject.optString("subOrderId", null);

		if (!jsonObject.isNull("merchantNo"))
			orderInfo.merchantNo = jsonObject.optString("merchantNo", null);

		if (!jsonObject.isNull("system"))
			orderInfo.system = jsonObject.optString("system", null);

		// Numeric fields use optLong or optInt, which give 0 when the key is missing or the value
		// can't be read as a number. Afterwards an absent sellerId and a sellerId of 0 look the
		// same.
		orderInfo.sellerId = jsonObject.optLong("sellerId");
		if (!jsonObject.isNull("orderStatus"))
			orderInfo.orderStatus = jsonObject.optString("orderStatus", null);

		orderInfo.commentSatisf = jsonObject.optInt("commentSatisf");
		orderInfo.commentStatus = jsonObject.optInt("commentStatus");
		orderInfo.userId = jsonObject.optLong("userId");
		orderInfo.gmtCreate = jsonObject.optLong("gmtCreate");
		if (!jsonObject.isNull("cancelType"))
			orderInfo.cancelType = jsonObject.optString("cancelType", null);

		orderInfo.gmtPaid = jsonObject.optLong("gmtPaid");
		orderInfo.gmtModified = jsonObject.optLong("gmtModified");
		orderInfo.totalPrice = jsonObject.optInt("totalPrice");
		orderInfo.taxAmount = jsonObject.optInt("taxAmount");
		orderInfo.discount = jsonObject.optInt("discount");
		if (!jsonObject.isNull("discountInfo"))
			orderInfo.discountInfo = jsonObject.optString("discountInfo", null);

		orderInfo.refundPrice = jsonObject.optInt("refundPrice");
		orderInfo.logisticsFee = jsonObject.optLong("logisticsFee");
		if (!jsonObject.isNull("paymentStatus"))
			orderInfo.paymentStatus = jsonObject.optString("paymentStatus",
					null);

		orderInfo.gmtRefund = jsonObject.optLong("gmtRefund");
		orderInfo.gmtEnd = jsonObject.optLong("gmtEnd");
		if (!jsonObject.isNull("refundReason"))
			orderInfo.refundReason = jsonObject.optString("refundReason", null);

		if (!jsonObject.isNull("userMsg"))
			orderInfo.userMsg = jsonObject.optString("userMsg", null);

		if (!jsonObject.isNull("payOrderId"))
			orderInfo.payOrderId = jsonObject.optString("payOrderId", null);

		if (!jsonObject.isNull("paySeriesNum"))
			orderInfo.paySeriesNum = jsonObject.optString("paySeriesNum", null);

		if (!jsonObject.isNull("payType"))
			orderInfo.payType = jsonObject.optString("payType", null);

		orderInfo.rcvrId = jsonObject.optLong("rcvrId");
		orderInfo.rcvrState = jsonObject.optInt("rcvrState");
		if (!jsonObject.isNull("feature"))
			orderInfo.feature = jsonObject.optString("feature", null);

		// An absent or non-array key leaves the list null, while an array, even an empty one,
		// produces a list. Entries that are not objects, or are empty objects, are dropped, so
		// [{"x":1}, {}, 7] gives a one-element list. count only sets the initial capacity.
		jsonArray = jsonObject.optJSONArray("orderGoodsItemList");
		if (jsonArray != null) {
			int count = jsonArray.length();
			// The raw list holds OrderGoodsItem objects. serialize casts it back to
			// List<OrderGoodsItem>, so anything else put here fails there with ClassCastException.
			orderInfo.orderGoodsItemList = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				jsonChild = jsonArray.optJSONObject(i);
				if (jsonChild != null && jsonChild.length() > 0) {
					orderInfo.orderGoodsItemList
							.add(OrderGoodsItem.deserialize(jsonChild));
				}
			}
		}

		jsonArray = jsonObject.optJSONArray("orderPackageItemList");
		if (jsonArray != null) {
			int count = jsonArray.length();
			orderInfo.orderPackageItemList = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				jsonChild = jsonArray.optJSONObject(i);
				if (jsonChild != null && jsonChild.length() > 0) {
					orderInfo.orderPackageItemList
							.add(OrderPackageItem.deserialize(jsonChild));
				}
			}
		}

		// optJSONObject returns null when the key is missing or holds a non-object. That null is
		// passed straight to OrderAddress.deserialize rather than checked here.
		jsonChild = jsonObject.optJSONObject("orderAddressItem");
		orderInfo.orderAddressItem = OrderAddress
				.deserialize(jsonChild);
		jsonArray = jsonObject.optJSONArray("orderCouponItemList");
		if (jsonArray != null) {
			int count = jsonArray.length();
			orderInfo.orderCouponItemList = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				jsonChild = jsonArray.optJSONObject(i);
				if (jsonChild != null && jsonChild.length() > 0) {
					// Coupon entries are built as Coupon3 objects, the type serialize expects when
					// it casts this list.
					orderInfo.orderCouponItemList.add(Coupon3
							.deserialize(jsonChild));
				}
			}
		}
		orderInfo.actualPrice = jsonObject.optInt("actualPrice");
		return orderInfo;
	}

	/* Serialize this Java Object to a JSONObject. */
	public JSONObject serialize() throws JSONException {
		// Writes keys in the same order deserialize reads them. Null text and object fields are
		// left out, but every number is written, so an order parsed from JSON without gmtPaid goes
		// back out with "gmtPaid": 0.
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray;
		if (orderId != null)
			jsonObject.put("orderId", orderId);

		if (merchantId != null)
			jsonObject.put("merchantId", merchantId);

		if (applicationId != null)
			jsonObject.put("applicationId", applicationId);

		if (subOrderId != null)
			jsonObject.put("subOrderId", subOrderId);

		if (merchantNo != null)
			jsonObject.put("merchantNo", merchantNo);

		if (system != null)
			jsonObject.put("system", system);

		jsonObject.put("sellerId", sellerId);
		if (orderStatus != null)
			jsonObject.put("orderStatus", orderStatus);

		jsonObject.put("commentSatisf", commentSatisf);
		jsonObject.put("commentStatus", commentStatus);
		jsonObject.put("userId", userId);
		jsonObject.put("gmtCreate", gmtCreate);
		if (cancelType != null)
			jsonObject.put("cancelType", cancelType);

		jsonObject.put("gmtPaid", gmtPaid);
		jsonObject.put("gmtModified", gmtModified);
		jsonObject.put("totalPrice", totalPrice);
		jsonObject.put("taxAmount", taxAmount);
		jsonObject.put("discount", discount);
		if (discountInfo != null)
			jsonObject.put("discountInfo", discountInfo);

		jsonObject.put("refundPrice", refundPrice);
		jsonObject.put("logisticsFee", logisticsFee);
		if (paymentStatus != null)
			jsonObject.put("paymentStatus", paymentStatus);

		jsonObject.put("gmtRefund", gmtRefund);
		jsonObject.put("gmtEnd", gmtEnd);
		if (refundReason != null)
			jsonObject.put("refundReason", refundReason);

		if (userMsg != null)
			jsonObject.put("userMsg", userMsg);

		if (payOrderId != null)
			jsonObject.put("payOrderId", payOrderId);

		if (paySeriesNum != null)
			jsonObject.put("paySeriesNum", paySeriesNum);

		if (payType != null)
			jsonObject.put("payType", payType);

		jsonObject.put("rcvrId", rcvrId);
		jsonObject.put("rcvrState", rcvrState);
		if (feature != null)
			jsonObject.put("feature", feature);

		// A null list is omitted and an empty one is written as []. Null elements are skipped, so
		// a list of three with one null serializes to a two-element array.
		if (this.orderGoodsItemList != null) {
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
		// The address is written only when present, matching the null that deserialize stores for
		// a missing or non-object address.
		if (this.orderAddressItem != null)
			jsonObject.put("orderAddressItem", orderAddressItem.serialize());

		if (orderCouponItemList != null) {
			jsonArray = new JSONArray();
			for (Coupon3 coupon : (List<Coupon3>) orderCouponItemList) {
				if (coupon != null)
					jsonArray.put(coupon.serialize());
			}

			jsonObject.put("orderCouponItemList", jsonArray);
		}
		// actualPrice is always written, as 0 if it was never set.
		jsonObject.put("actualPrice", actualPrice);
		return jsonObject;
	}

}
