/*
 * Converts a customer order between JSON and fields: an id, one nested order item, and two lists
 * holding sub-orders and action traces. The JSONObject deserializer returns null for null or empty
 * input. Otherwise it reads orderId only when it is non-null, passes the nested item to its own
 * deserializer, and fills each list only when its key holds an array. serialize mirrors this,
 * omitting null fields and null list elements. The type has no numeric fields, so an instance
 * parsed from {"x":1} serializes to {}.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_LiulianCustomerOrder {
	public String orderId;
	public Api_ORDER_LiuLianCustomerOrderItem orderItem;
	public List<Api_ORDER_SubOrder> subOrderList;	
	public List<Api_ORDER_ActionTraceItem> orderActionTraceItemList;	
	
	public static Api_ORDER_LiulianCustomerOrder deserialize(String json) throws JSONException {	
		if (json == null || json.isEmpty())
			return null;
		
		return deserialize(new JSONObject(json));
	}
	
	public static Api_ORDER_LiulianCustomerOrder deserialize(JSONObject json) throws JSONException {		
		Api_ORDER_LiulianCustomerOrder object = null;
		// Empty objects count as absent and yield null.
		if (json == null || json.length() <= 0) {
			// do not have this parameter
	    } else {
	    	object = new Api_ORDER_LiulianCustomerOrder();

	    	// orderId
	    	if (!json.isNull("orderId")) {
	    		object.orderId =  json.optString("orderId", null);
	    	} 
	    	
	    	object.orderItem = Api_ORDER_LiuLianCustomerOrderItem.deserialize(json.optJSONObject("orderItem"));
	    	
	    	// subOrderList
	    	JSONArray subOrderListArray = json.optJSONArray("subOrderList");
	    	if (subOrderListArray != null) {
	    		int len = subOrderListArray.length();
	    		object.subOrderList = new ArrayList<Api_ORDER_SubOrder>(len);
	    		
	    		for (int i = 0; i < len; ++i) {
					JSONObject item = subOrderListArray.optJSONObject(i);
					if (item != null && item.length() > 0) {
						object.subOrderList.add(Api_ORDER_SubOrder
								.deserialize(item));
					}
				}

	    	}
	    	
	    	// orderActionTraceItemList
	    	JSONArray orderActionTraceItemListArray = json.optJSONArray("orderActionTraceItemList");
	    	if (orderActionTraceItemListArray != null) {
	    		int len = orderActionTraceItemListArray.length();
	    		object.orderActionTraceItemList = new ArrayList<Api_ORDER_ActionTraceItem>(len);
	    		
	    		for (int i = 0; i < len; ++i) {
					JSONObject item = orderActionTraceItemListArray.optJSONObject(i);
					if (item != null && item.length() > 0) {
						object.orderActionTraceItemList.add(Api_ORDER_ActionTraceItem
								.deserialize(item));
					}
				}
	    	}
	    	
	    }
		
		return object;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		
		if (orderId != null) {
			json.put("orderId", orderId);
		}
		
		if (orderItem != null) {
			json.put("orderItem", orderItem.serialize());
		}
		
		// subOrderList
		if (subOrderList != null) {
			JSONArray array = new JSONArray();
			for (Api_ORDER_SubOrder value : subOrderList) {
				if (value != null)
					array.put(value.serialize());
			}

			json.put("subOrderList", array);
		}

		if (orderActionTraceItemList != null) {
			JSONArray array = new JSONArray();
			for (Api_ORDER_ActionTraceItem value : orderActionTraceItemList) {
				if (value != null)
					array.put(value.serialize());
			}

			json.put("orderActionTraceItemList", array);
		}
		
		return json;
	}
}
