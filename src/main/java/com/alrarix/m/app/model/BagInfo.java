/*
 * Converts bag details between JSON and public fields. Numeric fields read as 0 when their key is
 * missing, and string fields stay null when their key is missing or holds JSON null. serialize
 * writes every numeric field but only the non-null strings. A round trip therefore keeps absent
 * strings absent, while an absent number comes back as an explicit 0.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BagInfo {
	public long bagCodeId;
	public long bagId;
	public String title;
	public String useInstruction;
	public String bagType;
	public int cardTotalAmount;
	public int cardTotalNum;
	public int cardSurplusNum;
	public long userId;
	public String cardNumList;

    public static BagInfo deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	/**
	 * Null or {} returns null; any other object yields a BagInfo, even one with none of the
	 * expected keys.
	 */
	public static BagInfo deserialize(JSONObject objectJson) {
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		BagInfo object = new BagInfo();
		object.bagCodeId = objectJson.optLong("bagCodeId");
		object.bagId = objectJson.optLong("bagId");
		// isNull is true both for a missing key and for JSON null, so in either case optString is
		// never reached and title stays null.
		if (!objectJson.isNull("title"))
			object.title = objectJson.optString("title", null);
		if (!objectJson.isNull("useInstruction"))
			object.useInstruction = objectJson.optString("useInstruction", null);
		if (!objectJson.isNull("bagType"))
			object.bagType = objectJson.optString("bagType", null);
		// optInt also converts numeric strings and cuts off fractions, so "12" and 12.9 both give
		// 12, and anything it cannot parse gives 0.
		object.cardTotalAmount = objectJson.optInt("cardTotalAmount");
		object.cardTotalNum = objectJson.optInt("cardTotalNum");
		object.cardSurplusNum = objectJson.optInt("cardSurplusNum");
		object.userId = objectJson.optLong("userId");
		if (!objectJson.isNull("cardNumList"))
			object.cardNumList = objectJson.optString("cardNumList", null);
		
    	return object;
    }

	/**
	 * Numeric keys are written unconditionally, so {"bagId":7} read in and written back gains
	 * bagCodeId, cardTotalAmount, cardTotalNum, cardSurplusNum and userId as 0, with no title,
	 * useInstruction, bagType or cardNumList keys.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		objectJson.put("bagCodeId", this.bagCodeId);
		objectJson.put("bagId", this.bagId);
		if (this.title != null)
			objectJson.put("title", this.title);
		if (this.useInstruction != null)
			objectJson.put("useInstruction", this.useInstruction);
		if (this.bagType != null)
			objectJson.put("bagType", this.bagType);
		objectJson.put("cardTotalAmount", this.cardTotalAmount);
		objectJson.put("cardTotalNum", this.cardTotalNum);
		objectJson.put("cardSurplusNum", this.cardSurplusNum);
		objectJson.put("userId", this.userId);
		if (this.cardNumList != null)
			objectJson.put("cardNumList", this.cardNumList);
		
		return objectJson;
	}
}
