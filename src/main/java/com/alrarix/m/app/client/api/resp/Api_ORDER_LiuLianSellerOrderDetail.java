/*
 * Converts a seller-side order detail between JSON and fields: an action trace list, a nested
 * customer order item, express info and an int lineId. Text input goes through the JSONObject
 * overload, which returns null for an empty object and passes each nested object to its type's own
 * deserialize. serialize walks the same fields back, omitting null references and always writing
 * lineId.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_LiuLianSellerOrderDetail {	
	public String orderId;
	public List<Api_ORDER_ActionTraceItem> orderActionTraceItemList;
	public Api_ORDER_LiuLianCustomerOrderItem orderItem;
	public Api_ORDER_OrderExpressInfo orderExpressInfo;
	public int lineId;
	
	public static Api_ORDER_LiuLianSellerOrderDetail deserialize(String json) throws JSONException {	
		if (json == null || json.isEmpty())
			return null;
		
		return deserialize(new JSONObject(json));
	}
	
	public static Api_ORDER_LiuLianSellerOrderDetail deserialize(JSONObject json) throws JSONException {		
		Api_ORDER_LiuLianSellerOrderDetail object = null;
		// {} returns null, the same as a missing object.
		if (json == null || json.length() <= 0) {
			// do not have this parameter
	    } else {
	    	object = new Api_ORDER_LiuLianSellerOrderDetail();

	    	if (!json.isNull("orderId")) {
	    		object.orderId =  json.optString("orderId", null);
	    	} 
	    	
	    	// A missing or non-array value leaves the list null; non-object and empty-object
	    	// entries are skipped, so three entries including one {} yield two items.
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
	    	
	    	// optJSONObject gives null for a missing key, and the customer order item deserializer
	    	// then returns null.
	    	object.orderItem = Api_ORDER_LiuLianCustomerOrderItem.deserialize(json.optJSONObject("orderItem"));
	    	object.orderExpressInfo = Api_ORDER_OrderExpressInfo.deserialize(json.optJSONObject("orderExpressInfo"));
	    	// lineId defaults to 0 when absent and is always written back, so absence becomes an
	    	// explicit 0 after a round trip.
	    	object.lineId = json.optInt("lineId");
	    	
	    } 		
		return object;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		
		if (orderId != null) {
			json.put("orderId", orderId);
		}
		
		// Null elements are skipped, so the output array can be shorter than the list.
		if (orderActionTraceItemList != null) {
			JSONArray orderActionTraceItemListArray = new JSONArray();
			for (Api_ORDER_ActionTraceItem value : orderActionTraceItemList) {
				if (value != null)
					orderActionTraceItemListArray.put(value.serialize());
			}			
			json.put("orderActionTraceItemList", orderActionTraceItemListArray);
		}
		
		if (orderItem != null) {
			json.put("orderItem", orderItem.serialize());
		}
		
		if (orderExpressInfo != null) {
			json.put("orderExpressInfo", orderExpressInfo.serialize());
		}
		
		json.put("lineId", lineId);
    	
		return json;
	}
}
