/*
 * Wraps one text value as {"value": ...} and converts it to and from JSON.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class StringValue {
	public String value;
	public static StringValue deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static StringValue deserialize(JSONObject json)
	{
		if(json == null || json.length() <= 0)
			return null;
		StringValue result = new StringValue();
		// {"value": null} gives an instance whose value is null. {} is different: it returns null
		// for the whole result.
		if (!json.isNull("value")) result.value = json.optString("value", null);
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		if (value != null) result.put("value", value);
		return result;
	}
}
