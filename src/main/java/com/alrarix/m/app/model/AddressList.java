/*
 * Converts a user's address list between JSON and objects, passing each entry to Address in both
 * directions. This class reads and writes the array, and Address handles each element.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressList {
	public long userId;
	public List<Address> items;
	public static AddressList deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static AddressList deserialize(JSONObject json)
	{
		if(json == null || json.length() <= 0)
			return null;
		AddressList result = new AddressList();
		result.userId = json.optLong("userId");
		// A missing "items" key or a non-array value leaves items null; any array, even an empty
		// one, gives a list.
		JSONArray itemsArray = json.optJSONArray("items");
		if (itemsArray != null)
		{
			int length = itemsArray.length();
			result.items = new ArrayList(length);
			for (int i = 0; i < length; ++i)
			{
				JSONObject object = itemsArray.optJSONObject(i);
				// Entries that are not objects, or are empty objects, are skipped, so [{...}, 5,
				// {}] yields a one-element list.
				if(object == null || object.length() <= 0)
					continue;
				result.items.add(Address.deserialize(object));
			}
		}
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		result.put("userId", userId);
		if (items != null)
		{
			JSONArray itemsArray = new JSONArray();
			Iterator iterator = items.iterator();
			while (iterator.hasNext())
			{
				Address address = (Address) iterator.next();
				// Null elements are dropped from the output array, and an empty list still writes
				// an empty array.
				if(address == null)
					continue;
				itemsArray.put(address.serialize());
			}
			result.put("items", itemsArray);
		}
		return result;
	}
}
