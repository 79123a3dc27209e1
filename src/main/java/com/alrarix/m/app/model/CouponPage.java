/*
 * Wraps one page of coupons: a total count plus a list of Coupon objects, each converted through
 * Coupon's own deserialize and serialize.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponPage {
	
	public int totalCount;

	public List<Coupon> items;

	public static CouponPage deserialize(String data) throws JSONException {
		return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
	}

	public static CouponPage deserialize(JSONObject json) {
		CouponPage couponPage = null;
		if (json != null && json.length() > 0) {
			couponPage = new CouponPage();
			couponPage.totalCount = json.optInt("totalCount");
			JSONArray jitems = json.optJSONArray("items");
			// When the items key is missing or not an array, items stays null rather than becoming
			// an empty list.
			if (jitems != null) {
				int len0 = jitems.length();
				couponPage.items = new ArrayList(len0);
				for (int i0 = 0; i0 < len0; i0++) {
					JSONObject ji0 = jitems.optJSONObject(i0);
					// Null, non-object and empty entries are skipped, so list positions may not
					// match the JSON array; for example, [{...},{},{...}] gives two items.
					if (ji0 != null && ji0.length() > 0)
						couponPage.items.add(Coupon.deserialize(ji0));
				}
			}
		}
		return couponPage;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("totalCount", totalCount);
		if (items != null) {
			JSONArray jitems = new JSONArray();
			for (  Coupon couponItem : (List<Coupon>)items) {
				if (couponItem != null)
					jitems.put(couponItem.serialize());
			}
			json.put("items", jitems);
		}
		return json;
	}

}
