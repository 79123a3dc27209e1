/*
 * Groups an order's price breakdown, its order info and a list of operation records, and converts
 * them to and from org.json objects. The string parser delegates to the object parser. Nested
 * order info and each record are read and written through OrderInfo and OperationRecord, while the
 * three long amounts default to 0 and are always written.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPriceDetail {

	public String orderId;
	public OrderInfo orderItem;
	public long activityReducePrice;
	public long couponReducePrice;
	/**
	 * Kept as text even though it sits among numeric amounts; a numeric input such as 50 is read
	 * by optString as "50".
	 */
	public String presentIntegral;
	public long totalPrice;
	public List orderActionTraceItemList;   //OperationRecord

	public static OrderPriceDetail deserialize(String str) throws JSONException {
		return deserialize(((str == null) || str.isEmpty()) ? null : new JSONObject(str));
	}

	public static OrderPriceDetail deserialize(JSONObject json) {
		OrderPriceDetail object = null;
		if ((json != null) && (json.length() > 0)) {
			object = new OrderPriceDetail();
			if (!json.isNull("orderId")) {
				object.orderId = json.optString("orderId", null);
			}
			object.orderItem = OrderInfo.deserialize(json.optJSONObject("orderItem"));
			object.activityReducePrice = json.optLong("activityReducePrice");
			object.couponReducePrice = json.optLong("couponReducePrice");
			if (!json.isNull("presentIntegral")) {
				object.presentIntegral = json.optString("presentIntegral", null);
			}
			object.totalPrice = json.optLong("totalPrice");
			JSONArray jarray = json.optJSONArray("orderActionTraceItemList");
			if (jarray != null) {
				int len = jarray.length();
				// Sized to the input array, but only non-empty object elements are added, so
				// skipped entries shrink the list and shift later positions.
				object.orderActionTraceItemList = new ArrayList(len);
				for (int i = 0; i < len; i++) {
					JSONObject jobj = jarray.optJSONObject(i);
					if ((jobj != null) && (jobj.length() > 0)) {
						object.orderActionTraceItemList.add(OperationRecord.deserialize(jobj));
					}
				}
			}
		}
		return object;
	}

	public OrderPriceDetail() {}

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (orderId != null) {
			json.put("orderId", orderId);
		}
		if (orderItem != null) {
			json.put("orderItem", orderItem.serialize());
		}
		json.put("activityReducePrice", activityReducePrice);
		json.put("couponReducePrice", couponReducePrice);
		if (presentIntegral != null) {
			json.put("presentIntegral", presentIntegral);
		}
		json.put("totalPrice", totalPrice);
		if (orderActionTraceItemList != null) {
			JSONArray jarray = new JSONArray();
			Iterator< OperationRecord> iter = orderActionTraceItemList.iterator();
			while (iter.hasNext()) {
				OperationRecord item = iter.next();
				// Null records are omitted rather than written as JSON null.
				if (item != null) {
					jarray.put(item.serialize());
				}
			}
			json.put("orderActionTraceItemList", jarray);
		}
		return json;
	}
}
