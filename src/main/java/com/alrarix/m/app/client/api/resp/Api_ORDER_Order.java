/*
 * Converts an order between JSON and fields: a nested order item, three long amounts and an action
 * trace list. The JSONObject deserializer returns null for null or {} input. Otherwise orderId is
 * read only when non-null, the item goes through Api_ORDER_OrderItem.deserialize, the amounts
 * default to 0, and the list is built only from an array. serialize always writes the three
 * amounts and omits null references.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_Order {
	public String orderId;
	public Api_ORDER_OrderItem orderItem;
	/**
	 * The three amounts are stored side by side; nothing in this class derives one from the others
	 * or checks them against each other.
	 */
	public long activityReducePrice;
	public long couponReducePrice;
	public long totalPrice;
	public List<Api_ORDER_ActionTraceItem> orderActionTraceItemList; 
	
	public static Api_ORDER_Order deserialize(String json) throws JSONException {	
		if (json == null || json.isEmpty())
			return null;
		
		return deserialize(new JSONObject(json));
	}
	
	public static Api_ORDER_Order deserialize(JSONObject json) throws JSONException {		
		Api_ORDER_Order object = null;
		if (json == null || json.length() <= 0) {
			// do not have this parameter
	    } else {
	    	object = new Api_ORDER_Order();
	    
	    	if (!json.isNull("orderId")) {
	    		object.orderId =  json.optString("orderId", null);
	    	}
	    	
	    	// orderItem
	    	object.orderItem =  Api_ORDER_OrderItem.deserialize(json.optJSONObject("orderItem"));	    	
	    	
	    	// Unlike the customer order item, these amounts are long, read with optLong so a
	    	// missing or non-numeric value becomes 0.
	    	object.activityReducePrice =  json.optLong("activityReducePrice");
	    	object.couponReducePrice =  json.optLong("couponReducePrice");
	    	object.totalPrice =  json.optLong("totalPrice");
	    	
	    	// list
	    	JSONArray  orderActionTraceItemListArray = json.optJSONArray("orderActionTraceItemList");
	    	if (orderActionTraceItemListArray != null) {
	    		int len = orderActionTraceItemListArray.length();
	    		object.orderActionTraceItemList = new ArrayList<Api_ORDER_ActionTraceItem>(len);
	    		
	    		for (int i = 0; i < len; ++i) {
					// Non-object and empty-object entries are skipped, so an array [{}, {...}]
					// yields one trace item.
					JSONObject item = orderActionTraceItemListArray.optJSONObject(i);
					if (item != null && item.length() > 0) {
						object.orderActionTraceItemList.add(Api_ORDER_ActionTraceItem.deserialize(item));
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
		
		// Amounts are written even when 0, so an order parsed without prices is emitted with all
		// three set to 0.
		json.put("activityReducePrice", activityReducePrice);			
    	json.put("couponReducePrice", couponReducePrice);
		json.put("totalPrice", totalPrice);

		if (orderActionTraceItemList != null) {
			JSONArray  orderActionTraceItemListArray = new JSONArray();
			for (Api_ORDER_ActionTraceItem value : orderActionTraceItemList) {
				if (value != null)
					orderActionTraceItemListArray.put(value.serialize());
			}

			json.put("orderActionTraceItemList",  orderActionTraceItemListArray);
		}
		
		return json;
	}
}
