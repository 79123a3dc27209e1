/*
 * Describes one coupon bag owned by a user and converts it to and from JSON. The string
 * deserialize parses the text and delegates to the object deserialize, and serialize writes the
 * same keys back, skipping null strings.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_COUPON_CardBagInfo {
	// CardBagID
	public long bagCodeId;
	// 卡包ID
	public long bagId;
	// 卡包的标题
	public String title;
	// 卡包使用说明
	public String useInstruction;
	// 类型{invite: 优惠券码 general: 推送优惠券码
	public String bagType;
	// 包含卡的总金额 单位：分
	public int cardTotalAmount;
	// 包含总卡的张数
	public int cardTotalNum;
	// 剩余总卡的张数
	public int cardSurplusNum;
	// 用户ID
	public long userId;

	public static Api_COUPON_CardBagInfo deserialize(String source) throws JSONException {
		Api_COUPON_CardBagInfo target = null;
		if (source != null && !source.isEmpty()) {
			target = deserialize(new JSONObject(source));
		}
		return target;
	}

	/**
	 * Returns null for a null or keyless object; absent numeric keys read as 0, and string keys
	 * that are absent or JSON null stay null.
	 */
	public static Api_COUPON_CardBagInfo deserialize(JSONObject source) throws JSONException {
		Api_COUPON_CardBagInfo target = null;
		if (source != null && source.length() > 0) {
			target = new Api_COUPON_CardBagInfo();
			target.bagCodeId = source.optLong("bagCodeId");
			target.bagId = source.optLong("bagId");
			if (!source.isNull("title")) {
				target.title = source.optString("title", null);
			}
			if (!source.isNull("useInstruction")) {
				target.useInstruction = source.optString("useInstruction", null);
			}
			if (!source.isNull("bagType")) {
				target.bagType = source.optString("bagType", null);
			}
			// cardTotalAmount is copied as a raw integer with no unit conversion; under the field
			// comment's unit of fen, 1999 would mean 19.99.
			target.cardTotalAmount = source.optInt("cardTotalAmount");
			target.cardTotalNum = source.optInt("cardTotalNum");
			// No check ties cardSurplusNum to cardTotalNum; both counts are stored as received.
			target.cardSurplusNum = source.optInt("cardSurplusNum");
			target.userId = source.optLong("userId");
		}
		return target;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject target = new JSONObject();
		target.put("bagCodeId", this.bagCodeId);
		target.put("bagId", this.bagId);
		if (this.title != null) {
			target.put("title", this.title);
		}
		if (this.useInstruction != null) {
			target.put("useInstruction", this.useInstruction);
		}
		if (this.bagType != null) {
			target.put("bagType", this.bagType);
		}
		target.put("cardTotalAmount", this.cardTotalAmount);
		target.put("cardTotalNum", this.cardTotalNum);
		target.put("cardSurplusNum", this.cardSurplusNum);
		target.put("userId", this.userId);
		return target;
	}

}
