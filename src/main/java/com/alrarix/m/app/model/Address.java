/*
 * Maps one address record between a JSON object and public fields, in both directions. The String
 * overload parses text and hands off to the JSONObject overload, and serialize builds the reverse
 * object from the same keys.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Address {
	public long addrId;
	public String nationName;
	public String provinceName;
	public String cityName;
	public String regionName;
	public String detail;
	public String zipCode;
	public long recId;
	/**
	 * Read with optInt, so a missing or non-numeric isDefault becomes 0, and serialize then always
	 * writes it.
	 */
	public int isDefault;
	public String cellphone;
	public String recName;
	/**
	 * Returns null for null or empty text, and malformed text throws JSONException from the
	 * parser. The text "{}" parses but still yields null below.
	 */
	public static Address deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static Address deserialize(JSONObject json)
	{
		// An absent or empty object gives null rather than an Address with default fields.
		if(json == null || json.length() <= 0)
			return null;
		Address result = new Address();
		result.addrId = json.optLong("addrId");
		// Each text field is set only when its key is present and not JSON null; otherwise it
		// keeps its default of null.
		if (!json.isNull("nationName")) result.nationName = json.optString("nationName", null);
		if (!json.isNull("provinceName")) result.provinceName = json.optString("provinceName", null);
		if (!json.isNull("cityName")) result.cityName = json.optString("cityName", null);
		if (!json.isNull("regionName")) result.regionName = json.optString("regionName", null);
		if (!json.isNull("detail")) result.detail = json.optString("detail", null);
		if (!json.isNull("zipCode")) result.zipCode = json.optString("zipCode", null);
		result.recId = json.optLong("recId");
		result.isDefault = json.optInt("isDefault");
		if (!json.isNull("cellphone")) result.cellphone = json.optString("cellphone", null);
		if (!json.isNull("recName")) result.recName = json.optString("recName", null);
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		// Numeric fields are always written, even when 0. Text fields are written only when
		// non-null, so a round trip keeps absent keys absent.
		result.put("addrId", addrId);
		if (nationName != null) result.put("nationName", nationName);
		if (provinceName != null) result.put("provinceName", provinceName);
		if (cityName != null) result.put("cityName", cityName);
		if (regionName != null) result.put("regionName", regionName);
		if (detail != null) result.put("detail", detail);
		if (zipCode != null) result.put("zipCode", zipCode);
		result.put("recId", recId);
		result.put("isDefault", isDefault);
		if (cellphone != null) result.put("cellphone", cellphone);
		if (recName != null) result.put("recName", recName);
		return result;
	}
}
