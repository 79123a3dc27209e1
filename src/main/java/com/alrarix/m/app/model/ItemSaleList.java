/*
 * Wraps a list of ItemSaleInfo entries stored under the "value" key, decoding each array element
 * through ItemSaleInfo.deserialize and encoding each back through its serialize.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemSaleList {
	public List value;
	
	public static ItemSaleList deserialize(String json) throws JSONException {
		return ((json == null) || json.isEmpty()) ? null : deserialize(new JSONObject(json));
	}
	
	public static ItemSaleList deserialize(JSONObject jsonObject) {
		if ((jsonObject == null) || (jsonObject.length() <= 0))
			return null;
		
		ItemSaleList value = new ItemSaleList();
		
		JSONArray jsonArray = jsonObject.optJSONArray("value");
		
		if (jsonArray != null) {
			int count = jsonArray.length();
			
			value.value = new ArrayList(count);
			
			for (int i = 0; i < count; i++) {
				// The parameter is reused for each element, so after this loop jsonObject no
				// longer refers to the input; elements that are not objects or are empty are
				// dropped, so [{...}, 5, {}] yields one entry.
				jsonObject = jsonArray.optJSONObject(i);
				
				if ((jsonObject != null) && (jsonObject.length() > 0))
					value.value.add(ItemSaleInfo.deserialize(jsonObject));
			}
		}
		
		return value;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		if (value != null) {
			JSONArray jsonArray = new JSONArray();
			
			for (Object v : value) {
				if (v != null) {
					// This local shadows the field; an entry that is not an ItemSaleInfo makes the
					// cast throw ClassCastException.
					ItemSaleInfo value = (ItemSaleInfo)v;
					
					jsonArray.put(value.serialize());
				}
			}
			
			jsonObject.put("value", jsonArray);
		}
		
		return jsonObject;
	}
}
