/*
 * Wraps a list of DiscountItem objects stored under the key "value" and converts it to and from an
 * org.json object. Deserializing hands each array element to DiscountItem.deserialize; serialize
 * calls each element's serialize and collects the results in a new array.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscountItemList
{
	public DiscountItemList()
	{

	}

	public List value;
	
	public static DiscountItemList deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			DiscountItemList result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = DiscountItemList.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static DiscountItemList deserialize(JSONObject jsonObj)
	{
		// Null and an object with no keys both give null.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		DiscountItemList result = null;
		
		result = new DiscountItemList();
		
		// A missing key or a non-array value leaves value null rather than an empty list.
		JSONArray jsonArr = jsonObj.optJSONArray("value");
		if (jsonArr != null)
		{
			int length = jsonArr.length();
			result.value = new ArrayList(length);
			for (int i = 0; i < length; i++)
			{
				JSONObject jsonDiscountItem = jsonArr.optJSONObject(i);
				// Non-object and empty-object elements are skipped, so the list can be shorter
				// than the array.
				if (jsonDiscountItem == null || jsonDiscountItem.length() <= 0)
				{
					continue;
				}
				DiscountItem discountItem = DiscountItem.deserialize(jsonDiscountItem);
				result.value.add(discountItem);
			}
		}
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		JSONObject postData = new JSONObject();

		if (value != null)
		{
			JSONArray jsonArr = new JSONArray();
			Iterator iter = value.iterator();
			while (iter.hasNext())
			{
				// Elements must be DiscountItem; null elements are skipped.
				DiscountItem discountItem = (DiscountItem) iter.next();
				if (discountItem != null)
				{
					jsonArr.put(discountItem.serialize());
				}
			}
			postData.put("value", jsonArr);
		}
		
		return postData;
	}
}
