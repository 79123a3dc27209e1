/*
 * Converts card bag data between JSON and fields: ids, three descriptive strings, card counts and
 * amounts, and a user id. Strings are optional in both directions, while every numeric field
 * defaults to 0 on input and is always written on output. Deserialize returns null for null text,
 * empty text or {}, so callers must check for null before reading fields.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡包信息
 *
 */
public class Api_PROMOTION_CardBagInfo {
	/**
	 * 卡包券码流水编号
	 */
	public long bagCodeId;
	
	/**
	 * 卡包编号
	 */
	public long bagId;
	
	/**
	 * 卡包标题
	 */
	public String title;
	
	/**
	 * 卡包使用说明
	 */
	public String useInstruction;
	
	/**
	 * 卡包类型
	 */
	public String bagType;
	
	/**
	 * 卡包内总代金券金额
	 */
	public int cardTotalAmount;
	
	/**
	 * 卡包内包含代金券的总数量
	 */
	public int cardTotalNum;
	
	/**
	 * 卡包内可用代金券个数
	 */
	public int cardSurplusNum;
	
	/**
	 * 用户ID
	 */
	public long userId;
	
	
	public static Api_PROMOTION_CardBagInfo deserialize(String str) throws JSONException {
      JSONObject json = str != null && !str.isEmpty() ? new JSONObject(str) : null;
      return deserialize(json);
    }
	public static Api_PROMOTION_CardBagInfo deserialize(JSONObject json) throws JSONException {
		Api_PROMOTION_CardBagInfo object;
		if (json != null && json.length() > 0) {
			object = new Api_PROMOTION_CardBagInfo();
			object.bagCodeId = json.optLong("bagCodeId");
			object.bagId = json.optLong("bagId");
			if (!json.isNull("title")) {
				object.title = json.optString("title", null);
			}
			if (!json.isNull("useInstruction")) {
				object.useInstruction = json.optString("useInstruction", null);
			}
			if (!json.isNull("bagType")) {
				object.bagType = json.optString("bagType", null);
			}
			// The three card counters are read independently and no relation between them is
			// checked, so values such as cardSurplusNum above cardTotalNum are stored as given.
			object.cardTotalAmount = json.optInt("cardTotalAmount");
			object.cardTotalNum = json.optInt("cardTotalNum");
			object.cardSurplusNum = json.optInt("cardSurplusNum");
			// userId, like the other long fields, is 0 when the key is missing.
			object.userId = json.optLong("userId");
		} else {
			object = null;
		}
		return object;
	}	

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("bagCodeId", this.bagCodeId);
		json.put("bagId", this.bagId);
		if (this.title != null) {
			json.put("title", this.title);
		}
		if (this.useInstruction != null) {
			json.put("useInstruction", this.useInstruction);
		}
		if (this.bagType != null) {
			json.put("bagType", this.bagType);
		}
		json.put("cardTotalAmount", this.cardTotalAmount);
		json.put("cardTotalNum", this.cardTotalNum);
		json.put("cardSurplusNum", this.cardSurplusNum);
		json.put("userId", this.userId);
		return json;
	}


}
