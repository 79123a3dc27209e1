/*
 * Maps one coupon-claim result between JSON and Java: a business tag, the claimed coupon's detail
 * and the current coupon bag. deserialize hands the two nested objects to their own deserialize
 * methods. serialize writes back only non-null fields, so after a parse and serialize, keys that
 * were missing or JSON null disappear.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_PROMOTION_ReceiveCouponInfo {
	public String bagType;//业务标识
	public Api_PROMOTION_UserCouponInfo cardInfo;//领取的券详情
	public Api_PROMOTION_CardBagInfo bagInfo;//当前的优惠券包信息

	public static Api_PROMOTION_ReceiveCouponInfo deserialize(String value) throws JSONException {
		return value != null && !value.isEmpty() ? deserialize(new JSONObject(value)) : null;
	}

	public static Api_PROMOTION_ReceiveCouponInfo deserialize(JSONObject value) throws JSONException {
		if (value == null || value.length() <= 0) return null;

		Api_PROMOTION_ReceiveCouponInfo obj = new Api_PROMOTION_ReceiveCouponInfo();
		if (!value.isNull("bagType")) {
			obj.bagType = value.optString("bagType", null) ;
		}
		// A missing, non-object or empty cardInfo leaves the field null, because
		// Api_PROMOTION_UserCouponInfo.deserialize returns null for those inputs.
		obj.cardInfo = Api_PROMOTION_UserCouponInfo.deserialize(value.optJSONObject("cardInfo")) ;
		obj.bagInfo = Api_PROMOTION_CardBagInfo.deserialize(value.optJSONObject("bagInfo")) ;

		return obj;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject value = new JSONObject();

		if (this.bagType != null) {
			value.put("bagType", this.bagType);
		}
		if (this.cardInfo != null) {
			value.put("cardInfo", this.cardInfo.serialize());
		}
		if (this.bagInfo != null) {
			value.put("bagInfo", this.bagInfo.serialize());
		}

		return value;
	}

}
