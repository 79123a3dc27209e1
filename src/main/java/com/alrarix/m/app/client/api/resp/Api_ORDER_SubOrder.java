/*
 * Converts a sub-order between JSON and fields, including a list of sub-order items that
 * Api_ORDER_SubOrderItem handles one by one. String fields stay null when their key is absent or
 * JSON null, while the long fields default to 0 and are always written back, so a missing
 * gmtCreate comes back from a round trip as 0. A missing or empty object deserializes to null
 * rather than to an empty instance.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子订单信息
 *
 */
public class Api_ORDER_SubOrder {
	/**
	 * 订单ID
	 */
	public String orderId;
	
	/**
	 * 子订单Id
	 */
	public String subOrderId;
	
	/**
	 * 子订单状态
	 */
	public String subOrderStatus;
	
	/**
	 * 创建时间
	 */
	public long gmtCreate;
	
	/**
	 * 更新时间
	 */
	public long gmtModified;
	
	/**
	 * 子订单项
	 */
	public List<Api_ORDER_SubOrderItem> subOrderItems;
	
	/**
	 * 线路ID
	 */
	public long lineId;
	
	/**
	 * 线路描述
	 */
	public String lineDesc;
	
	/**
	 * 类型
	 */
	public String type;
	
	/**
	 * 地址：
	 */
	public String shortAddr;
	
	public static Api_ORDER_SubOrder deserialize(String str) throws JSONException {
      JSONObject json = str != null && !str.isEmpty() ? new JSONObject(str) : null;
      return deserialize(json);
    }
	public static Api_ORDER_SubOrder deserialize(JSONObject json) throws JSONException {
		Api_ORDER_SubOrder object;
		if (json != null && json.length() > 0) {
			object = new Api_ORDER_SubOrder();
			if (!json.isNull("orderId")) {
				object.orderId = json.optString("orderId", null);
			}
			if (!json.isNull("subOrderId")) {
				object.subOrderId = json.optString("subOrderId", null);
			}
			if (!json.isNull("subOrderStatus")) {
				object.subOrderStatus = json.optString("subOrderStatus", null);
			}
			// optLong gives 0 for an absent or non-numeric value, so 0 here cannot be told apart
			// from a missing timestamp.
			object.gmtCreate = json.optLong("gmtCreate");
			object.gmtModified = json.optLong("gmtModified");
			// The list is left null when the key is missing or not an array, but becomes an empty
			// list for an empty array, so callers can tell the two apart.
			JSONArray subOrderItems = json.optJSONArray("subOrderItems");
			if (subOrderItems != null) {
				int arrayLength = subOrderItems.length();
				object.subOrderItems = new ArrayList<Api_ORDER_SubOrderItem>(arrayLength);
				for (int i = 0; i < arrayLength; i++) {
					JSONObject jsonObject = subOrderItems.optJSONObject(i);
					// Empty objects and non-object entries are dropped, so the list can be shorter
					// than the array: [{"itemId":"a"},{},5] yields one item.
					if (jsonObject != null && jsonObject.length() > 0) {
						object.subOrderItems.add(Api_ORDER_SubOrderItem.deserialize(jsonObject));
					}
				}
			}
			object.lineId = json.optLong("lineId");
			if (!json.isNull("lineDesc")) {
				object.lineDesc = json.optString("lineDesc", null);
			}
			if (!json.isNull("type")) {
				object.type = json.optString("type", null);
			}
			if (!json.isNull("shortAddr")) {
				object.shortAddr = json.optString("shortAddr", null);
			}
		} else {
			object = null;
		}
		return object;
	}	

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (this.orderId != null) {
			json.put("orderId", this.orderId);
		}
		if (this.subOrderId != null) {
			json.put("subOrderId", this.subOrderId);
		}
		if (this.subOrderStatus != null) {
			json.put("subOrderStatus", this.subOrderStatus);
		}
		json.put("gmtCreate", this.gmtCreate);
		json.put("gmtModified", this.gmtModified);
		// Null items are skipped, and a non-null but empty list is still written as an empty
		// array.
		if (this.subOrderItems != null) {
			JSONArray subOrderItems = new JSONArray();
			for (Api_ORDER_SubOrderItem item : this.subOrderItems) {
				if (item != null) {
					subOrderItems.put(item.serialize());
				}
			}
			json.put("subOrderItems", subOrderItems);
		}
		json.put("lineId", this.lineId);
		if (this.lineDesc != null) {
			json.put("lineDesc", this.lineDesc);
		}
		if (this.type != null) {
			json.put("type", this.type);
		}
		if (this.shortAddr != null) {
			json.put("shortAddr", this.shortAddr);
		}
		return json;
	}


}
