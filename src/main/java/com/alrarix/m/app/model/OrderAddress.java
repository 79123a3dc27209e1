/*
 * Carries an order's address and contact details and converts them to and from org.json objects.
 * deserialize(String) parses text and delegates to deserialize(JSONObject), which returns null for
 * a null or key-less object. String keys that are absent or JSON null stay null and are omitted
 * again by serialize, while the three long identifiers default to 0 and are always written.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAddress {

	/**
	 * Read independently of strOrderId; neither is derived from the other, so the two can disagree
	 * if the input supplies different values.
	 */
	public long orderId;
	public String strOrderId;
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

	public static OrderAddress deserialize(String str) throws JSONException {
		return deserialize(((str == null) || str.isEmpty()) ? null : new JSONObject(str));
	}

	public static OrderAddress deserialize(JSONObject json) {
		OrderAddress object = null;
		if ((json != null) && (json.length() > 0)) {
			object = new OrderAddress();
			// optLong yields 0 for a missing key or a value it cannot read as a number, so a 0
			// here cannot be told apart from an absent id.
			object.orderId = json.optLong("orderId");
			if (!json.isNull("strOrderId")) {
				object.strOrderId = json.optString("strOrderId", null);
			}
			object.userId = json.optLong("userId");
			object.addressId = json.optLong("addressId");
			if (!json.isNull("receiveName")) {
				object.receiveName = json.optString("receiveName", null);
			}
			if (!json.isNull("certType")) {
				object.certType = json.optString("certType", null);
			}
			if (!json.isNull("certNo")) {
				object.certNo = json.optString("certNo", null);
			}
			if (!json.isNull("mobile")) {
				object.mobile = json.optString("mobile", null);
			}
			if (!json.isNull("telephone")) {
				object.telephone = json.optString("telephone", null);
			}
			if (!json.isNull("email")) {
				object.email = json.optString("email", null);
			}
			if (!json.isNull("country")) {
				object.country = json.optString("country", null);
			}
			if (!json.isNull("province")) {
				object.province = json.optString("province", null);
			}
			if (!json.isNull("city")) {
				object.city = json.optString("city", null);
			}
			if (!json.isNull("region")) {
				object.region = json.optString("region", null);
			}
			if (!json.isNull("memo")) {
				object.memo = json.optString("memo", null);
			}
			if (!json.isNull("detailAddress")) {
				object.detailAddress = json.optString("detailAddress", null);
			}
			if (!json.isNull("zipCode")) {
				object.zipCode = json.optString("zipCode", null);
			}
		}
		return object;
	}

	public OrderAddress() {}

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		// Always written, so an address read without orderId is serialized with "orderId": 0
		// rather than without the key.
		json.put("orderId", orderId);
		if (strOrderId != null) {
			json.put("strOrderId", strOrderId);
		}
		json.put("userId", userId);
		json.put("addressId", addressId);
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
