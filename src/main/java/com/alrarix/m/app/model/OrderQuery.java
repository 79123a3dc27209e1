/*
 * Carries order search criteria, paging values and a list of status values to and from JSON. Text
 * criteria are nullable and left out of the output when null. The two page integers are always
 * written, and statusList is copied element by element in both directions.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderQuery {
	// 搜索值
	public String searchValue;

	// 订单状态
	public String status;

	// 系统类型
	public String sysType;

	// 支付状态
	public String paymentStatus;

	// 订单号
	public String orderId;

	// 收货人姓名
	public String receiverName;

	// 页码
	public int pageNum;

	// 页面大小
	public int pageSize;

	// 状态列表
	public List statusList;

	/* Deserialize a Json String to this Java Object, return null for empty input. */
	public static OrderQuery deserialize(String jsonString) throws JSONException {
		if (jsonString == null || jsonString.isEmpty()) {
			return null;
		}

		JSONObject jsonObject = new JSONObject(jsonString);
		return deserialize(jsonObject);
	}

	/* Deserialize a JSONObject to this Java Object, return null for empty input. */
	public static OrderQuery deserialize(JSONObject jsonObject) {
		if (jsonObject == null || jsonObject.length() <= 0) {
			return null;
		}

		OrderQuery out = new OrderQuery();
		String jo1;

		if (!jsonObject.isNull("searchValue")) {
			jo1 = jsonObject.optString("searchValue", null);
			out.searchValue = jo1;
		}
		if (!jsonObject.isNull("status")) {
			jo1 = jsonObject.optString("status", null);
			out.status = jo1;
		}
		if (!jsonObject.isNull("sysType")) {
			jo1 = jsonObject.optString("sysType", null);
			out.sysType = jo1;
		}
		if (!jsonObject.isNull("paymentStatus")) {
			jo1 = jsonObject.optString("paymentStatus", null);
			out.paymentStatus = jo1;
		}
		if (!jsonObject.isNull("orderId")) {
			jo1 = jsonObject.optString("orderId", null);
			out.orderId = jo1;
		}
		if (!jsonObject.isNull("receiverName")) {
			jo1 = jsonObject.optString("receiverName", null);
			out.receiverName = jo1;
		}
		// pageNum and pageSize become 0 when missing or non-numeric, and serialize then writes
		// those zeros back.
		out.pageNum = jsonObject.optInt("pageNum");
		out.pageSize = jsonObject.optInt("pageSize");

		// Unlike the text fields, statusList keeps JSON null entries as null elements, so
		// positions match the array. A missing key leaves the list null.
		JSONArray jsonArray = jsonObject.optJSONArray("statusList");
		if (jsonArray != null) {
			int len = jsonArray.length();
			out.statusList = new ArrayList<>(len);
			String s;
			for (int i = 0; i < len; i++) {
				if (!jsonArray.isNull(i)) {
					// optString turns non-string entries into text, so [1, "a"] becomes ["1",
					// "a"].
					s = jsonArray.optString(i, null);
					out.statusList.add(s);
				} else {
					// By this point the list already holds exactly i entries, so inserting at
					// index i appends. ["a", null, "b"] becomes a three-element list with null in
					// the middle.
					out.statusList.add(i, null);
				}
			}
		}

		return out;
	}

	/* Serialize this Java Object to a JSONObject. */
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		if (this.searchValue != null) {
			jsonObject.put("searchValue", this.searchValue);
		}
		if (this.status != null) {
			jsonObject.put("status", this.status);
		}
		if (this.sysType != null) {
			jsonObject.put("sysType", this.sysType);
		}
		if (this.paymentStatus != null) {
			jsonObject.put("paymentStatus", this.paymentStatus);
		}
		if (this.orderId != null) {
			jsonObject.put("orderId", this.orderId);
		}
		if (this.receiverName != null) {
			jsonObject.put("receiverName", this.receiverName);
		}
		jsonObject.put("pageNum", this.pageNum);
		jsonObject.put("pageSize", this.pageSize);
		if (this.statusList != null) {
			JSONArray ja = new JSONArray();
			// Elements are put into the array as stored, without conversion, since the raw list is
			// not cast to any element type here.
			for (Object s1 : statusList) {
				ja.put(s1);
			}
			jsonObject.put("statusList", ja);
		}
		return jsonObject;
	}
}
