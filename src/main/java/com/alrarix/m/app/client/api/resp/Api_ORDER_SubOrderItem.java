/*
 * Reads and writes one line of a sub-order: two string identifiers plus a count, a snapshot id and
 * a price stored as plain numbers. Numbers absent from the JSON become 0, and serialize always
 * emits them, so {"itemId":"a"} comes back out as itemId a with count, skuSnapshotId and price all
 * 0.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子订单项
 *
 */
public class Api_ORDER_SubOrderItem {
	/**
	 * 子订单id
	 */
	public String subOrderId;
	
	/**
	 * 商品项id
	 */
	public String itemId;
	
	/**
	 * 购买数量
	 */
	public int count;
	
	/**
	 * sku快照ID
	 */
	public long skuSnapshotId;
	
	/**
	 * 下单时显示价格
	 */
	public int price;
	
	
	public static Api_ORDER_SubOrderItem deserialize(String str) throws JSONException {
      JSONObject json = str != null && !str.isEmpty() ? new JSONObject(str) : null;
      return deserialize(json);
    }
	public static Api_ORDER_SubOrderItem deserialize(JSONObject json) throws JSONException {
		Api_ORDER_SubOrderItem object;
		if (json != null && json.length() > 0) {
			object = new Api_ORDER_SubOrderItem();
			if (!json.isNull("subOrderId")) {
				object.subOrderId = json.optString("subOrderId", null);
			}
			if (!json.isNull("itemId")) {
				object.itemId = json.optString("itemId", null);
			}
			// count and price are read with optInt, so a missing or non-numeric value gives 0
			// rather than an error.
			object.count = json.optInt("count");
			object.skuSnapshotId = json.optLong("skuSnapshotId");
			object.price = json.optInt("price");
		} else {
			object = null;
		}
		return object;
	}	

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (this.subOrderId != null) {
			json.put("subOrderId", this.subOrderId);
		}
		if (this.itemId != null) {
			json.put("itemId", this.itemId);
		}
		json.put("count", this.count);
		json.put("skuSnapshotId", this.skuSnapshotId);
		json.put("price", this.price);
		return json;
	}


}
