/*
 * Converts a list of strings stored under "value" between JSON and a raw List, keeping null
 * entries in place.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValueList2 {
	public List value;
	public static ValueList2 deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static ValueList2 deserialize(JSONObject json)
	{
		if(json == null || json.length() <= 0)
			return null;
		ValueList2 result = new ValueList2();
		JSONArray valueArray = json.optJSONArray("value");
		if (valueArray != null)
		{
			int length = valueArray.length();
			result.value = new ArrayList(length);
			for (int i = 0; i < length; ++i)
			{
				// Non-null entries are read as text with optString, so a number 5 becomes "5".
				// Each earlier pass added exactly one element, so the list size equals i and
				// add(i, null) appends: ["a", null, "b"] yields a, null, b.
				if (!valueArray.isNull(i))
					result.value.add(valueArray.optString(i, null));
				else
					result.value.add(i, null);
			}
		}
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		if (value != null)
		{
			JSONArray valueArray = new JSONArray();
			Iterator iterator = value.iterator();
			while (iterator.hasNext())
			{
				// Each element is cast to String, so a non-String element throws
				// ClassCastException.
				String item = (String)iterator.next();
				valueArray.put(item);
			}
			result.put("value", valueArray);
		}
		return result;
	}
}
