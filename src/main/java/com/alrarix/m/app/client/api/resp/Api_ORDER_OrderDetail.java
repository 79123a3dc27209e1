/*
 * Converts an order-detail payload between JSON and a public-field object holding an id, a nested
 * order item, three long amounts and a list of action trace entries. Deserialize reads each field
 * and hands the nested item and each trace element to those types' own deserialize methods.
 * serialize mirrors that path and calls each nested serialize.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderDetail {
	public String                               orderId;
	public Api_ORDER_OrderItem                  orderItem;
	/**
	 * The three amounts default to 0 when absent or non-numeric, and serialize always writes them
	 * back.
	 */
	public long                                 activityReducePrice;
	public long                                 couponReducePrice;
	public long                                 totalPrice;
	public List<Api_ORDER_ActionTraceItem>      orderActionTraceItemList;

	public static Api_ORDER_OrderDetail deserialize(String publicDataString) throws JSONException {
		// Null or "" returns null, while malformed JSON throws JSONException.
		if (publicDataString == null || publicDataString.isEmpty()) {
			return null;
		}

		return deserialize(new JSONObject(publicDataString));
	}

	public static Api_ORDER_OrderDetail deserialize(JSONObject publicDataObj) throws JSONException {
		Api_ORDER_OrderDetail retData = null;
		// An empty object returns null, just as null input does.
		if (publicDataObj != null && publicDataObj.length() > 0) {
			retData = new Api_ORDER_OrderDetail();
			if (!publicDataObj.isNull("orderId")) {
				retData.orderId = publicDataObj.optString("orderId", null);
			}
			retData.orderItem = Api_ORDER_OrderItem.deserialize(publicDataObj.optJSONObject("orderItem"));
			retData.activityReducePrice = publicDataObj.optLong("activityReducePrice");
			retData.couponReducePrice = publicDataObj.optLong("couponReducePrice");
			retData.totalPrice = publicDataObj.optLong("totalPrice");
			JSONArray orderActionTraceItemListArray = publicDataObj.optJSONArray("orderActionTraceItemList");
			// An absent or non-array key leaves the list null, which differs from the empty list
			// built from [].
			if (orderActionTraceItemListArray != null) {
				int len = orderActionTraceItemListArray.length();
				retData.orderActionTraceItemList = new ArrayList<Api_ORDER_ActionTraceItem>(len);
				for (int i = 0; i < len; ++i) {
					JSONObject orderActionTraceItemListArrayEle = orderActionTraceItemListArray.optJSONObject(i);
					// Non-object and empty-object elements are dropped, so indices in the list
					// need not match indices in the JSON array.
					if (orderActionTraceItemListArrayEle != null && orderActionTraceItemListArrayEle.length() > 0) {
						retData.orderActionTraceItemList.add(Api_ORDER_ActionTraceItem
								.deserialize(orderActionTraceItemListArrayEle));
					}
				}
			}
		}
		return retData;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject obj = new JSONObject();
		if (orderId != null) {
			obj.put("orderId", orderId);
		}
		if (orderItem != null) {
			obj.put("orderItem", orderItem.serialize());
		}
		obj.put("activityReducePrice", activityReducePrice);
		obj.put("couponReducePrice", couponReducePrice);
		obj.put("totalPrice", totalPrice);
		// Null entries are skipped, and an empty list is still written as [].
		if (orderActionTraceItemList != null) {
			JSONArray orderActionTraceItemListArray = new JSONArray();
			for (Api_ORDER_ActionTraceItem orderActionTraceItemListEle : orderActionTraceItemList) {
				if (orderActionTraceItemListEle != null) {
					orderActionTraceItemListArray.put(orderActionTraceItemListEle.serialize());
				}
			}
			obj.put("orderActionTraceItemList", orderActionTraceItemListArray);
		}
		return obj;
	}
}
