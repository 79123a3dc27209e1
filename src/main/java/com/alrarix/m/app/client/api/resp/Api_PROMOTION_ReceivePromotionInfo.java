/*
 * Wraps the list of claim results returned when coupons are received. deserialize turns the
 * couponInfos array into a list of Api_PROMOTION_ReceiveCouponInfo, and serialize turns the list
 * back into an array.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_PROMOTION_ReceivePromotionInfo {
	public List<Api_PROMOTION_ReceiveCouponInfo> couponInfos;//领取结果列表

	public static Api_PROMOTION_ReceivePromotionInfo deserialize(String value) throws JSONException {
		return value != null && !value.isEmpty() ? deserialize(new JSONObject(value)) : null;
	}

	public static Api_PROMOTION_ReceivePromotionInfo deserialize(JSONObject value) throws JSONException {
		if (value == null || value.length() <= 0) return null;

		Api_PROMOTION_ReceivePromotionInfo obj = new Api_PROMOTION_ReceivePromotionInfo();
		JSONArray couponInfos = value.optJSONArray("couponInfos");
		// An absent array leaves couponInfos null, while an empty array gives an empty list.
		// serialize keeps that difference by omitting the key only when the list is null.
		if (couponInfos != null) {
			final int len = couponInfos.length();
			obj.couponInfos = new java.util.ArrayList<Api_PROMOTION_ReceiveCouponInfo>(len) ;

			for (int i = 0; i < len; ++i) {
				JSONObject item = couponInfos.optJSONObject(i);
				// Entries that are not objects, or are empty, are skipped. For example, [{},
				// {"bagType":"x"}] yields a one-element list, so later indices shift down.
				if (item != null && item.length() > 0) {//security checks
					obj.couponInfos.add(Api_PROMOTION_ReceiveCouponInfo.deserialize(item));
				}
			}
		}

		return obj;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject value = new JSONObject();

		if (this.couponInfos != null) {
			JSONArray couponInfos = new JSONArray();
			for (Api_PROMOTION_ReceiveCouponInfo obj : this.couponInfos) {
				if (obj == null) continue ;
				couponInfos.put(obj.serialize());
			}
			value.put("couponInfos", couponInfos);
		}

		return value;
	}

}
