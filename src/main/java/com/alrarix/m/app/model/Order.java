/*
 * Models an order with nested parts (order info, goods items, address, discount) and maps it to
 * and from org.json objects. Deserialization reads scalar keys directly and passes each nested
 * object to its own class's deserialize; serialization mirrors that through each nested serialize,
 * skipping null references.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order {

	public String orderId;
	/**
	 * Kept as text: a numeric JSON price such as 1999 is read back by optString as "1999" and
	 * later serialized as a JSON string, not a number.
	 */
	public String price;
	public OrderInfo orderItem;
	public List<OrderGoodsItem> orderGoodsItemList;   //OrderGoodsItem
	public OrderAddress orderAddressItem;
	public String optionalPayTypeList;
	public String priorPayTypeList;
	public StringValue discount;
	public long gmtEnd;
	public String desc;

	public static Order deserialize(String str) throws JSONException {
		return deserialize(((str == null) || str.isEmpty()) ? null : new JSONObject(str));
	}

	public static Order deserialize(JSONObject json) {
		Order object = null;
		if ((json != null) && (json.length() > 0)) {
			object = new Order();
			if (!json.isNull("orderId")) {
				object.orderId = json.optString("orderId", null);
			}
			if (!json.isNull("price")) {
				object.price = json.optString("price", null);
			}
			// optJSONObject gives null when the key is absent or its value is not an object, and
			// that null is passed on to OrderInfo.deserialize.
			object.orderItem = OrderInfo.deserialize(json.optJSONObject("orderItem"));
			JSONArray jarray = json.optJSONArray("orderGoodsItemList");
			if (jarray != null) {
				int len = jarray.length();
				// Entries that are not objects, or are empty objects, are skipped, so the list can
				// be shorter than the array and positions need not match; an array of one filled
				// object, a null and an empty object gives a one-item list.
				object.orderGoodsItemList = new ArrayList(len);
				for (int i = 0; i < len; i++) {
					JSONObject jobj = jarray.optJSONObject(i);
					if ((jobj != null) && (jobj.length() > 0)) {
						object.orderGoodsItemList.add(OrderGoodsItem.deserialize(jobj));
					}
				}
			}
			object.orderAddressItem = OrderAddress.deserialize(json.optJSONObject("orderAddressItem"));
			if (!json.isNull("optionalPayTypeList")) {
				object.optionalPayTypeList = json.optString("optionalPayTypeList", null);
			}
			if (!json.isNull("priorPayTypeList")) {
				object.priorPayTypeList = json.optString("priorPayTypeList", null);
			}
			// discount is typed as StringValue and is read and written through that
			// class's deserialize and serialize.
			object.discount = StringValue.deserialize(json.optJSONObject("discount"));
			// Absent or non-numeric values give 0, and serialize always writes the field back.
			object.gmtEnd = json.optLong("gmtEnd");
			if (!json.isNull("desc")) {
				object.desc = json.optString("desc", null);
			}
		}
		return object;
	}

	public Order() {}

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (orderId != null) {
			json.put("orderId", orderId);
		}
		if (price != null) {
			json.put("price", price);
		}
		if (orderItem != null) {
			json.put("orderItem", orderItem.serialize());
		}
		if (orderGoodsItemList != null) {
			JSONArray jarray = new JSONArray();
			Iterator< OrderGoodsItem> iter = orderGoodsItemList.iterator();
			while (iter.hasNext()) {
				OrderGoodsItem item = iter.next();
				// Null list entries are dropped from the output array rather than written as JSON
				// null.
				if (item != null) {
					jarray.put(item.serialize());
				}
			}
			json.put("orderGoodsItemList", jarray);
		}
		if (orderAddressItem != null) {
			json.put("orderAddressItem", orderAddressItem.serialize());
		}
		if (optionalPayTypeList != null) {
			json.put("optionalPayTypeList", optionalPayTypeList);
		}
		if (priorPayTypeList != null) {
			json.put("priorPayTypeList", priorPayTypeList);
		}
		if (discount != null) {
			json.put("discount", discount.serialize());
		}
		json.put("gmtEnd", gmtEnd);
		if (desc != null) {
			json.put("desc", desc);
		}
		return json;
	}
}
