/*
 * Maps a card bonus rule between JSON text or a JSONObject and public fields, and back through
 * serialize. Strings stay null when their key is missing or JSON null and are then left out on
 * output, while numeric fields default to 0 and are always written.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBonusRule {
	public String type;
	public int limit;
	public int preferential;
	public long cardId;
	public long cardBagId;
	public long bonusesId;
	public String ruleDesc;
	
	public static CardBonusRule deserialize(String json) throws JSONException {
		// Null or empty text gives null without parsing; malformed text makes the JSONObject
		// constructor throw JSONException.
		return ((json == null) || json.isEmpty()) ? null : deserialize(new JSONObject(json));
	}
	
	public static CardBonusRule deserialize(JSONObject jsonObject) {
		// An object with no keys, such as {}, also yields null rather than an empty rule.
		if ((jsonObject == null) || (jsonObject.length() <= 0))
			return null;
		
		CardBonusRule value = new CardBonusRule();
		
		if (!jsonObject.isNull("type"))
			value.type = jsonObject.optString("type", null);
		
		value.limit = jsonObject.optInt("limit");
		
		value.preferential = jsonObject.optInt("preferential");
		
		value.cardId = jsonObject.optLong("cardId");
		
		value.cardBagId = jsonObject.optLong("cardBagId");
		
		value.bonusesId = jsonObject.optLong("bonusesId");
		
		if (!jsonObject.isNull("ruleDesc"))
			value.ruleDesc = jsonObject.optString("ruleDesc", null);
		
		return value;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		if (type != null)
			jsonObject.put("type", type);
		
		jsonObject.put("limit", limit);
		
		jsonObject.put("preferential", preferential);
		
		jsonObject.put("cardId", cardId);
		
		jsonObject.put("cardBagId", cardBagId);
		
		jsonObject.put("bonusesId", bonusesId);
		
		if (ruleDesc != null)
			jsonObject.put("ruleDesc", ruleDesc);
		
		return jsonObject;
	}
}
