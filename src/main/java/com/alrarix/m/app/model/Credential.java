/*
 * Maps one credential record between a JSON object and public fields. The String overload parses
 * text and delegates to the JSONObject overload, and serialize writes the same keys back.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Credential {
	public long recId;
	public String recName;
	public String type;
	public String credtNum;
	public String credtImgUrl1;
	public String credtImgUrl2;
	/**
	 * status and isDefault are read with optInt, so an absent key becomes 0.
	 */
	public int status;
	public int isDefault;
	public String credtNum2;
	public static Credential deserialize(String json) throws JSONException
	{
		// Null or empty text returns null, and malformed text throws JSONException.
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static Credential deserialize(JSONObject json)
	{
		// An empty object also returns null, so "{}" never produces a Credential.
		if(json == null || json.length() <= 0)
			return null;
		Credential result = new Credential();
		result.recId = json.optLong("recId");
		// Text fields are assigned only when the key is present and not JSON null. Otherwise they
		// stay null, and serialize then leaves those keys out.
		if (!json.isNull("recName")) result.recName = json.optString("recName", null);
		if (!json.isNull("type")) result.type = json.optString("type", null);
		if (!json.isNull("credtNum")) result.credtNum = json.optString("credtNum", null);
		if (!json.isNull("credtImgUrl1")) result.credtImgUrl1 = json.optString("credtImgUrl1", null);
		if (!json.isNull("credtImgUrl2")) result.credtImgUrl2 = json.optString("credtImgUrl2", null);
		result.status = json.optInt("status");
		result.isDefault = json.optInt("isDefault");
		if (!json.isNull("credtNum2")) result.credtNum2 = json.optString("credtNum2", null);
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		result.put("recId", recId);
		if (recName != null) result.put("recName", recName);
		if (type != null) result.put("type", type);
		if (credtNum != null) result.put("credtNum", credtNum);
		if (credtImgUrl1 != null) result.put("credtImgUrl1", credtImgUrl1);
		if (credtImgUrl2 != null) result.put("credtImgUrl2", credtImgUrl2);
		result.put("status", status);
		result.put("isDefault", isDefault);
		if (credtNum2 != null) result.put("credtNum2", credtNum2);
		return result;
	}
}
