/*
 * Carries one page of customer order search results: paging data plus a list of order items, each
 * converted through the order item's own deserialize and serialize. Null input, empty text or {}
 * yields null. Otherwise page and orders stay null unless their keys hold an object and an array
 * respectively.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_LiulianCustomerOrderSearchResult {
	public Api_ORDER_Page page;
	
	public List<Api_ORDER_LiuLianCustomerOrderItem> orders;  
	
	public static Api_ORDER_LiulianCustomerOrderSearchResult deserialize(String json) throws JSONException {	
		if (json == null || json.isEmpty())
			return null;
		
		return deserialize(new JSONObject(json));
	}
	
	public static Api_ORDER_LiulianCustomerOrderSearchResult deserialize(JSONObject json) throws JSONException {		
		Api_ORDER_LiulianCustomerOrderSearchResult object = null;
		if (json == null || json.length() <= 0) {
			// do not have this parameter
	    } else {
	    	object = new Api_ORDER_LiulianCustomerOrderSearchResult();
	    		    	
	    	// page
	    	object.page =  Api_ORDER_Page.deserialize(json.optJSONObject("page"));
	    	
	    	// orders
	    	JSONArray ordersArray = json.optJSONArray("orders");
	    	if (ordersArray != null) {
	    		int len = ordersArray.length();
	    		object.orders = new ArrayList<Api_ORDER_LiuLianCustomerOrderItem>(len);
	    		
	    		for (int i = 0; i < len; ++i) {
					JSONObject item = ordersArray.optJSONObject(i);
					// Empty objects in orders are skipped, so orders.size() may be less than the
					// array length.
					if (item != null && item.length() > 0) {
						object.orders.add(Api_ORDER_LiuLianCustomerOrderItem
								.deserialize(item));
					}
				}
	    	}	
	    	
	    } 		
		return object;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		
		if (page != null) {
			json.put("page", page.serialize());
		}
		
		// orders
		if (orders != null) {
			JSONArray ordersArray = new JSONArray();
			for (Api_ORDER_LiuLianCustomerOrderItem value : orders) {
				if (value != null)
					ordersArray.put(value.serialize());
			}

			json.put("orders", ordersArray);
		}
		
		return json;
	}
}
