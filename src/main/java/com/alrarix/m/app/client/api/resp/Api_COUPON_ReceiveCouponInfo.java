/*
 * Wraps the result of receiving a coupon: a type string plus card and bag sections, each decoded
 * and encoded by its own class.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_COUPON_ReceiveCouponInfo {
	// 卡类型 bag:卡包 card:卡
	public String bagType;
	// 已领取卡信息
	public Api_COUPON_UserCouponInfo cardInfo;
	// 已领取包信息
	public Api_COUPON_CardBagInfo bagInfo;

	public static Api_COUPON_ReceiveCouponInfo deserialize(String source) throws JSONException {
		Api_COUPON_ReceiveCouponInfo target = null;
		if (source != null && !source.isEmpty()) {
			target = deserialize(new JSONObject(source));
		}
		return target;
	}

	/**
	 * Both nested sections are decoded regardless of bagType; a section that is missing or is not
	 * an object comes back null, so check bagType and null before use.
	 */
	public static Api_COUPON_ReceiveCouponInfo deserialize(JSONObject source) throws JSONException {
		Api_COUPON_ReceiveCouponInfo target = null;
		if (source != null && source.length() > 0) {
			target = new Api_COUPON_ReceiveCouponInfo();
			if (!source.isNull("bagType")) {
				target.bagType = source.optString("bagType", null);
			}
			target.cardInfo = Api_COUPON_UserCouponInfo.deserialize(source.optJSONObject("cardInfo"));
			target.bagInfo = Api_COUPON_CardBagInfo.deserialize(source.optJSONObject("bagInfo"));
		}
		return target;
	}

	/**
	 * Only the non-null parts are written, so a result holding just a bag produces no cardInfo
	 * key.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject target = new JSONObject();
		if (this.bagType != null) {
			target.put("bagType", this.bagType);
		}
		if (this.cardInfo != null) {
			target.put("cardInfo", this.cardInfo.serialize());
		}
		if (this.bagInfo != null) {
			target.put("bagInfo", this.bagInfo.serialize());
		}
		return target;
	}

}
