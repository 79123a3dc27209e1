/*
 * Holds a delivery address and converts it to and from JSON. Three long ids are read with optLong,
 * defaulting to 0, and are always written. The thirteen string fields are each read only when the
 * key holds a non-null value and written only when non-null. Null text, empty text or {}
 * deserialize to null, so the customer order item ends up with a null address reference in those
 * cases.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_OrderAddressItem {
	/**
	 * orderId is a long here, while the order types in this package hold orderId as a String.
	 */
	public long orderId; 
	public long userId; 
	public long addressId;
	public String receiveName;
	public String certType;
	public String certNo;
	public String mobile;
	public String telephone;
	public String email;
	public String country;
	public String province;
	public String city;
	public String region;	
	public String memo;
	public String detailAddress;
	public String zipCode;
	
	public static Api_ORDER_OrderAddressItem deserialize(String json) throws JSONException {	
		if (json == null || json.isEmpty())
			return null;
		
		return deserialize(new JSONObject(json));
	}
	
	public static Api_ORDER_OrderAddressItem deserialize(JSONObject json) throws JSONException {		
		Api_ORDER_OrderAddressItem object = null;
		// Empty objects yield null, so an order item whose orderAddressItem is {} gets a null
		// address.
		if (json == null || json.length() <= 0) {
			// do not have this parameter
	    } else {
	    	object = new Api_ORDER_OrderAddressItem();
	    		    	
	    	// Ids default to 0 when absent or not convertible to a number.
	    	object.orderId =  json.optLong("orderId");
	    	object.userId = json.optLong("userId");
	    	object.addressId = json.optLong("addressId");
	    	
	    	// A non-string value, such as a number, is kept in its text form by optString.
	    	if (!json.isNull("receiveName")) {
	    		object.receiveName =  json.optString("receiveName", null);
	    	} 
	    	
	    	if (!json.isNull("certType")) {
	    		object.certType =  json.optString("certType", null);
	    	} 
	    	
	    	if (!json.isNull("certNo")) {
	    		object.certNo =  json.optString("certNo", null);
	    	} 
	    	
	    	if (!json.isNull("mobile")) {
	    		object.mobile =  json.optString("mobile", null);
	    	} 
	    	
	    	if (!json.isNull("telephone")) {
	    		object.telephone =  json.optString("telephone", null);
	    	} 
	    	
	    	if (!json.isNull("email")) {
	    		object.email =  json.optString("email", null);
	    	} 
	    	
	    	if (!json.isNull("country")) {
	    		object.country =  json.optString("country", null);
	    	} 
	    	
	    	if (!json.isNull("province")) {
	    		object.province =  json.optString("province", null);
	    	} 
	    	
	    	if (!json.isNull("city")) {
	    		object.city =  json.optString("city", null);
	    	} 
	    	
	    	if (!json.isNull("region")) {
	    		object.region =  json.optString("region", null);
	    	} 
	    	
	    	if (!json.isNull("memo")) {
	    		object.memo =  json.optString("memo", null);
	    	} 
	    	
	    	if (!json.isNull("detailAddress")) {
	    		object.detailAddress =  json.optString("detailAddress", null);
	    	} 
	    	
	    	if (!json.isNull("zipCode")) {
	    		object.zipCode =  json.optString("zipCode", null);
	    	} 
	    } 		
		return object;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		
		// Ids are written unconditionally, so a zero that came from an absent key is emitted as 0.
		json.put("orderId", orderId);
		
		json.put("userId", userId);
		
		json.put("addressId", addressId);
		
		// Null strings are left out rather than written as JSON null, so deserializing the output
		// restores the same nulls.
		if (receiveName != null) {
			json.put("receiveName", receiveName);
		}
		
		if (certType != null) {
			json.put("certType", certType);
		}
		
		if (certNo != null) {
			json.put("certNo", certNo);
		}
		
		if (mobile != null) {
			json.put("mobile", mobile);
		}
		
		if (telephone != null) {
			json.put("telephone", telephone);
		}
		
		if (email != null) {
			json.put("email", email);
		}
		
		if (country != null) {
			json.put("country", country);
		}
		
		if (province != null) {
			json.put("province", province);
		}
		
		if (city != null) {
			json.put("city", city);
		}
		
		if (region != null) {
			json.put("region", region);
		}
		
		if (memo != null) {
			json.put("memo", memo);
		}
		
		if (detailAddress != null) {
			json.put("detailAddress", detailAddress);
		}
		
		if (zipCode != null) {
			json.put("zipCode", zipCode);
		}
		
		return json;
	}
}
