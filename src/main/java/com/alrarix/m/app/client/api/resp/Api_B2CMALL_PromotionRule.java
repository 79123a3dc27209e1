/*
 * Maps one promotion rule between JSON and public fields. The string deserialize parses the text
 * and passes the resulting JSONObject to the object deserialize, and serialize writes the fields
 * back out. Text fields stay null when their key is missing or JSON null, and are left out on
 * output. Numeric fields read as 0 when absent and are always written, so a round trip turns a
 * missing "limit" into "limit": 0.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠规则
 */
public class Api_B2CMALL_PromotionRule {
	/**type:优惠规则*/
	public String type;
	
	/**limit:满多少金额*/
	public int limit;
	
	/**preferential:可获得多少金额优惠*/
	public int preferential;
	
	/**cardId:可领取卡券Id*/
	public long cardId;
	
	/**cardBagId:可领取卡券包ID*/
	public long cardBagId;
	
	/**bonusesId:可领取抵用金Id*/
	public long bonusesId;
	
	/**ruleDesc:描述*/
	public String ruleDesc;
	
	/**
	 * Null or empty text returns null without parsing; malformed text makes the JSONObject
	 * constructor throw JSONException.
	 */
	public static Api_B2CMALL_PromotionRule deserialize(String str) throws JSONException {
		if (str == null || str.isEmpty()) {
			return null;
		}
		return Api_B2CMALL_PromotionRule.deserialize(new JSONObject(str));
	}
	
	public static Api_B2CMALL_PromotionRule deserialize(JSONObject json) throws JSONException {
		// An empty object {} yields null rather than a rule whose fields are all defaults, so
		// callers get null for both absent and empty input.
		if (json == null || json.length() <= 0) {
			return null;
		}
		Api_B2CMALL_PromotionRule result = new Api_B2CMALL_PromotionRule();
		if (!json.isNull("type")) {
			result.type = json.optString("type", null);
		}
		// optInt falls back to 0 when the key is missing or not numeric, so a real 0 cannot be
		// told apart from an absent value.
		result.limit = json.optInt("limit");
		result.preferential = json.optInt("preferential");
		result.cardId = json.optLong("cardId");
		result.cardBagId = json.optLong("cardBagId");
		result.bonusesId = json.optLong("bonusesId");
		if (!json.isNull("ruleDesc")) {
			result.ruleDesc = json.optString("ruleDesc", null);
		}
		return result;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (type != null) {
			json.put("type", type);
		}
		// Primitives are written whether or not they were present in the parsed input.
		json.put("limit", limit);
		json.put("preferential", preferential);
		json.put("cardId", cardId);
		json.put("cardBagId", cardBagId);
		json.put("bonusesId", bonusesId);
		if (ruleDesc != null) {
			json.put("ruleDesc", ruleDesc);
		}
		return json;
	}
}
