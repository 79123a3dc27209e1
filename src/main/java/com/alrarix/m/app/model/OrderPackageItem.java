/*
 * Converts one shipment package, with its goods lines and its operation records, between JSON and
 * an object. Text fields are copied only when present and not JSON null, integers default to 0,
 * and each array becomes a raw list filled by OrderGoodsItem or OperationRecord deserialize.
 * serialize reverses this, skipping null text, null lists and null elements. OrderInfo and
 * OrderSubmitResult build their package lists through this class.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPackageItem {
	// 状态
	public String status;

	// 出货时间
	public String shippingTime;

	// 总发货数量
	public int totalNum;

	// 包裹号
	public String packageNo;

	// 快递单号
	public String logisticsNo;

	// 发货仓
	public String shippingWarehouse;

	// 物流商
	public String transporterName;

	// 物流商描述
	public String transporterDesc;

	// 是否需要退税
	public int needTaxRefund;

	// 包裹商品信息
	public List orderGoodsItemList;

	// 操作记录
	public List actionTraceItemList;

	/* Deserialize a Json String to this Java Object, return null for empty input. */
	public static OrderPackageItem deserialize(String jsonString)
			throws JSONException {
		// Null or empty text returns null; malformed text makes the JSONObject constructor throw
		// JSONException.
		if (jsonString == null || jsonString.isEmpty())
			return null;

		return deserialize(new JSONObject(jsonString));
	}

	/* Deserialize a JSONObject to this Java Object, return null for empty input. */
	public static OrderPackageItem deserialize(JSONObject jsonObject) {
		// Returns null for {} as well. The package lists in OrderInfo and OrderSubmitResult
		// already skip empty entries before calling here, so they never add this null.
		if (jsonObject == null || jsonObject.length() <= 0)
			return null;

		OrderPackageItem orderPackageItem = new OrderPackageItem();
		JSONObject jsonChild;
		JSONArray jsonArray;
		if (!jsonObject.isNull("status"))
			orderPackageItem.status = jsonObject.optString("status", null);

		// shippingTime is kept as text, so a numeric value arrives as its decimal string, e.g.
		// 12345 becomes "12345".
		if (!jsonObject.isNull("shippingTime"))
			orderPackageItem.shippingTime = jsonObject.optString("shippingTime",
					null);

		// totalNum and needTaxRefund read as 0 when missing or non-numeric, so a package without
		// totalNum reports zero.
		orderPackageItem.totalNum = jsonObject.optInt("totalNum");
		if (!jsonObject.isNull("packageNo"))
			orderPackageItem.packageNo = jsonObject.optString("packageNo", null);

		if (!jsonObject.isNull("logisticsNo"))
			orderPackageItem.logisticsNo = jsonObject.optString("logisticsNo",
					null);

		if (!jsonObject.isNull("shippingWarehouse"))
			orderPackageItem.shippingWarehouse = jsonObject.optString(
					"shippingWarehouse", null);

		if (!jsonObject.isNull("transporterName"))
			orderPackageItem.transporterName = jsonObject.optString(
					"transporterName", null);

		if (!jsonObject.isNull("transporterDesc"))
			orderPackageItem.transporterDesc = jsonObject.optString(
					"transporterDesc", null);

		orderPackageItem.needTaxRefund = jsonObject.optInt("needTaxRefund");
		// Both arrays follow the same rule. A missing key leaves the list null, and entries that
		// are not objects or are empty objects are skipped, so the list can be shorter than the
		// array.
		jsonArray = jsonObject.optJSONArray("orderGoodsItemList");
		if (jsonArray != null) {
			int count = jsonArray.length();
			orderPackageItem.orderGoodsItemList = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				jsonChild = jsonArray.optJSONObject(i);
				if (jsonChild != null && jsonChild.length() > 0) {
					orderPackageItem.orderGoodsItemList
							.add(OrderGoodsItem.deserialize(jsonChild));
				}
			}
		}

		// Operation records are stored as OperationRecord objects, the type serialize casts this
		// list to.
		jsonArray = jsonObject.optJSONArray("actionTraceItemList");
		if (jsonArray != null) {
			int count = jsonArray.length();
			orderPackageItem.actionTraceItemList = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				jsonChild = jsonArray.optJSONObject(i);
				if (jsonChild != null && jsonChild.length() > 0) {
					orderPackageItem.actionTraceItemList
							.add(OperationRecord.deserialize(jsonChild));
				}
			}
		}

		return orderPackageItem;
	}

	/* Serialize this Java Object to a JSONObject. */
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray;
		if (status != null)
			jsonObject.put("status", status);

		if (shippingTime != null)
			jsonObject.put("shippingTime", shippingTime);

		jsonObject.put("totalNum", totalNum);
		if (packageNo != null)
			jsonObject.put("packageNo", packageNo);

		if (logisticsNo != null)
			jsonObject.put("logisticsNo", logisticsNo);

		if (shippingWarehouse != null)
			jsonObject.put("shippingWarehouse", shippingWarehouse);

		if (transporterName != null)
			jsonObject.put("transporterName", transporterName);

		if (transporterDesc != null)
			jsonObject.put("transporterDesc", transporterDesc);

		jsonObject.put("needTaxRefund", needTaxRefund);
		// Lists are written only when non-null, and null elements are skipped. An element of a
		// type other than the one the cast names makes the loop throw ClassCastException.
		if (orderGoodsItemList != null) {
			jsonArray = new JSONArray();
			for (OrderGoodsItem orderGoodsItem : (List<OrderGoodsItem>) orderGoodsItemList) {
				if (orderGoodsItem != null)
					jsonArray.put(orderGoodsItem.serialize());
			}

			jsonObject.put("orderGoodsItemList", jsonArray);
		}
		if (actionTraceItemList != null) {
			jsonArray = new JSONArray();
			for (OperationRecord operationRecord : (List<OperationRecord>) actionTraceItemList) {
				if (operationRecord != null)
					jsonArray.put(operationRecord.serialize());
			}

			jsonObject.put("actionTraceItemList", jsonArray);
		}
		return jsonObject;
	}
}
