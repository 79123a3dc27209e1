/*
 * Converts one package entry, including its goods and action-trace lists, between JSON and public
 * fields. deserialize reads the scalar keys and passes each non-empty list element to the
 * deserialize method of the element's class. serialize mirrors this key by key and calls serialize
 * on each non-null element.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order - 订单包裹信息
 */
public class Api_ORDER_OrderPackageItem {

	public String status;

	public String shippingTime;

	public int totalNum;

	public String packageNo;

	public String shippingWarehouse;

	/**
	 * Null when orderGoodsItemList was absent or not an array in the parsed JSON.
	 */
	public List<Api_ORDER_OrderGoodsItem> orderGoodsItemList;

	public List<Api_ORDER_ActionTraceItem> actionTraceItemList;

	public static Api_ORDER_OrderPackageItem deserialize(String jsonString) throws JSONException {
		// Empty or null text short-circuits to null before any parsing.
		return jsonString != null && !jsonString.isEmpty() ? deserialize(new JSONObject(jsonString)
		) : null;
	}

	public static Api_ORDER_OrderPackageItem deserialize(JSONObject jo) throws JSONException {
		// An object with no keys counts as absent and gives null.
		if (jo != null && jo.length() > 0) {
			Api_ORDER_OrderPackageItem obj = new Api_ORDER_OrderPackageItem();

			if (!jo.isNull("status")) {
				obj.status = jo.optString("status", null);
			}

			if (!jo.isNull("shippingTime")) {
				obj.shippingTime = jo.optString("shippingTime", null);
			}

			// totalNum falls back to 0 when the key is missing, so it is always set.
			obj.totalNum = jo.optInt("totalNum");

			if (!jo.isNull("packageNo")) {
				obj.packageNo = jo.optString("packageNo", null);
			}

			if (!jo.isNull("shippingWarehouse")) {
				obj.shippingWarehouse = jo.optString("shippingWarehouse", null);
			}

			// Only a real array creates the list; it is presized to the array length but only
			// non-empty object elements are added, e.g. [{}, {"x":1}] gives one entry.
			JSONArray orderGoodsItemListArray = jo.optJSONArray("orderGoodsItemList");
			if (orderGoodsItemListArray != null) {
				int numItem = orderGoodsItemListArray.length();
				obj.orderGoodsItemList = new ArrayList<Api_ORDER_OrderGoodsItem>(numItem);
				for (int i = 0; i < numItem; i ++) {
					JSONObject joItem = orderGoodsItemListArray.optJSONObject(i);
					if (joItem != null && joItem.length() > 0) {
						obj.orderGoodsItemList.add(Api_ORDER_OrderGoodsItem.deserialize(joItem));
					}
				}
			}

			// Same filtering as the goods list: null, non-object and empty-object elements are
			// dropped without notice.
			JSONArray actionTraceItemListArray = jo.optJSONArray("actionTraceItemList");
			if (actionTraceItemListArray != null) {
				int numItem = actionTraceItemListArray.length();
				obj.actionTraceItemList = new ArrayList<Api_ORDER_ActionTraceItem>(numItem);
				for (int i = 0; i < numItem; i ++) {
					JSONObject joItem = actionTraceItemListArray.optJSONObject(i);
					if (joItem != null && joItem.length() > 0) {
						obj.actionTraceItemList.add(Api_ORDER_ActionTraceItem.deserialize(joItem));
					}
				}
			}

			return obj;
		} else {
			return null;
		}
	}

	/**
	 * Null strings and null lists are left out of the result, while totalNum is always written.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject jo = new JSONObject();

		if (status != null) {
			jo.put("status", status);
		}

		if (shippingTime != null) {
			jo.put("shippingTime", shippingTime);
		}

		jo.put("totalNum", totalNum);

		if (packageNo != null) {
			jo.put("packageNo", packageNo);
		}

		if (shippingWarehouse != null) {
			jo.put("shippingWarehouse", shippingWarehouse);
		}

		if (orderGoodsItemList != null) {
			JSONArray orderGoodsItemListArray = new JSONArray();
			for (Api_ORDER_OrderGoodsItem objItem : orderGoodsItemList) {
				if (objItem != null) {
					orderGoodsItemListArray.put(objItem.serialize());
				}
			}
			jo.put("orderGoodsItemList", orderGoodsItemListArray);
		}

		// Null elements are skipped, so the array holds only the serialized non-null traces.
		if (actionTraceItemList != null) {
			JSONArray actionTraceItemListArray = new JSONArray();
			for (Api_ORDER_ActionTraceItem objItem : actionTraceItemList) {
				if (objItem != null) {
					actionTraceItemListArray.put(objItem.serialize());
				}
			}
			jo.put("actionTraceItemList", actionTraceItemListArray);
		}

		return jo;
	}
}
