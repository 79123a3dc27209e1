/*
 * Holds a page of user coupons with a separate total and turns it to and from JSON, decoding each
 * array element through Api_COUPON_UserCouponInfo.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_COUPON_UserCouponList {
	public int totalCount;

	public List<Api_COUPON_UserCouponInfo> items;

	public static Api_COUPON_UserCouponList deserialize(String source) throws JSONException {
		Api_COUPON_UserCouponList target = null;
		if (source != null && !source.isEmpty()) {
			target = deserialize(new JSONObject(source));
		}
		return target;
	}

	public static Api_COUPON_UserCouponList deserialize(JSONObject source) throws JSONException {
		Api_COUPON_UserCouponList target = null;
		if (source != null && source.length() > 0) {
			target = new Api_COUPON_UserCouponList();
			// totalCount comes from its own key, not from the array, so it may differ from
			// items.size().
			target.totalCount = source.optInt("totalCount");
			JSONArray items = source.optJSONArray("items");
			JSONObject item;
			// When items is missing or is not an array, the list stays null rather than empty; an
			// empty array gives an empty list.
			if (items != null) {
				int count = items.length();
				target.items = new ArrayList<Api_COUPON_UserCouponInfo>(count);
				for (int i = 0; i < count; i++) {
					item = items.optJSONObject(i);
					// Elements that are not objects or have no keys are skipped, so an array of 3
					// with one {} element yields 2 entries.
					if (item != null && item.length() > 0) {
						target.items.add(Api_COUPON_UserCouponInfo.deserialize(item));
					}
				}
			}
		}
		return target;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject target = new JSONObject();
		target.put("totalCount", this.totalCount);
		// A null list writes no items key, an empty list writes an empty array, and null entries
		// are dropped.
		if (this.items != null) {
			JSONArray items = new JSONArray();
			for (Api_COUPON_UserCouponInfo eachItem : this.items) {
				if (eachItem != null) {
					items.put(eachItem.serialize());
				}
			}
			target.put("items", items);
		}
		return target;
	}

}
