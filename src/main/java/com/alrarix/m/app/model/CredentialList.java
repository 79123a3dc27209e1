/*
 * Converts a list of credentials, with an owner id and a total, between JSON and objects, passing
 * each element to Credential in both directions.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CredentialList {
	public long userId;
	/**
	 * totalCount is read and written as sent; nothing here checks it against the size of items.
	 */
	public int totalCount;
	public List<Credential> items;
	public static CredentialList deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static CredentialList deserialize(JSONObject json)
	{
		if(json == null || json.length() <= 0)
			return null;
		CredentialList result = new CredentialList();
		result.userId = json.optLong("userId");
		result.totalCount = json.optInt("totalCount");
		// items stays null when there is no array under "items". Each entry that is not a
		// non-empty object is skipped, so the list can be shorter than the array.
		JSONArray itemsArray = json.optJSONArray("items");
		if (itemsArray != null)
		{
			int length = itemsArray.length();
			result.items = new ArrayList(length);
			for (int i = 0; i < length; ++i)
			{
				JSONObject object = itemsArray.optJSONObject(i);
				if(object == null || object.length() <= 0)
					continue;
				result.items.add(Credential.deserialize(object));
			}
		}
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		result.put("userId", userId);
		result.put("totalCount", totalCount);
		if (items != null)
		{
			JSONArray itemsArray = new JSONArray();
			Iterator iterator = items.iterator();
			while (iterator.hasNext())
			{
				Credential credential = (Credential) iterator.next();
				// Null elements are skipped, and an empty list still writes an empty array.
				if(credential == null)
					continue;
				itemsArray.put(credential.serialize());
			}
			result.put("items", itemsArray);
		}
		return result;
	}
}
