/*
 * Holds order query criteria and converts them to and from JSON: single filter strings, paging
 * numbers and a list of status strings. deserialize and serialize cover the same keys; pageNum and
 * pageSize default to 0 when missing and are always written.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order - 订单查询参数
 */
public class Api_ORDER_OrderQuery {

	public String searchValue;

	public String status;

	public String sysType;

	public String paymentStatus;

	public String orderId;

	public String receiverName;

	public int pageNum;

	public int pageSize;

	public List<String> statusList;

	/**
	 * Null or empty text returns null; other text must parse as a JSON object.
	 */
	public static Api_ORDER_OrderQuery deserialize(String jsonString) throws JSONException {
		return jsonString != null && !jsonString.isEmpty() ? deserialize(new JSONObject(jsonString)
		) : null;
	}

	public static Api_ORDER_OrderQuery deserialize(JSONObject jo) throws JSONException {
		// A null or empty object yields null rather than a query with every field unset.
		if (jo != null && jo.length() > 0) {
			Api_ORDER_OrderQuery obj = new Api_ORDER_OrderQuery();

			if (!jo.isNull("searchValue")) {
				obj.searchValue = jo.optString("searchValue", null);
			}

			if (!jo.isNull("status")) {
				obj.status = jo.optString("status", null);
			}

			if (!jo.isNull("sysType")) {
				obj.sysType = jo.optString("sysType", null);
			}

			if (!jo.isNull("paymentStatus")) {
				obj.paymentStatus = jo.optString("paymentStatus", null);
			}

			if (!jo.isNull("orderId")) {
				obj.orderId = jo.optString("orderId", null);
			}

			if (!jo.isNull("receiverName")) {
				obj.receiverName = jo.optString("receiverName", null);
			}

			// A missing pageNum or pageSize becomes 0; no range check is made on either.
			obj.pageNum = jo.optInt("pageNum");

			obj.pageSize = jo.optInt("pageSize");

			// Unlike the object lists in the other classes here, every element is kept, including
			// nulls, so statusList has the same length as the JSON array.
			JSONArray statusListArray = jo.optJSONArray("statusList");
			if (statusListArray != null) {
				int numItem = statusListArray.length();
				obj.statusList = new ArrayList<String>(numItem);
				for (int i = 0; i < numItem; i ++) {
					if (!statusListArray.isNull(i)) {
						obj.statusList.add(statusListArray.optString(i, null));
					} else {
						// Each earlier index has already been filled, so the list size equals i
						// here and add(i, null) appends; e.g. ["A", null] gives ["A", null].
						obj.statusList.add(i, null);
					}
				}
			}

			return obj;
		} else {
			return null;
		}
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jo = new JSONObject();

		if (searchValue != null) {
			jo.put("searchValue", searchValue);
		}

		if (status != null) {
			jo.put("status", status);
		}

		if (sysType != null) {
			jo.put("sysType", sysType);
		}

		if (paymentStatus != null) {
			jo.put("paymentStatus", paymentStatus);
		}

		if (orderId != null) {
			jo.put("orderId", orderId);
		}

		if (receiverName != null) {
			jo.put("receiverName", receiverName);
		}

		jo.put("pageNum", pageNum);

		jo.put("pageSize", pageSize);

		if (statusList != null) {
			JSONArray statusListArray = new JSONArray();
			// Entries are copied as they are, with no null filtering.
			for (String objItem : statusList) {
				statusListArray.put(objItem);
			}
			jo.put("statusList", statusListArray);
		}

		return jo;
	}
}
