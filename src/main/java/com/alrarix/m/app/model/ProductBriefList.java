/*
 * Wraps a list of ProductBrief objects under the key "value" and converts it to and from an
 * org.json object, handing each element to ProductBrief's deserialize or serialize.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductBriefList
{
	public ProductBriefList()
	{

	}

	public List value;
	
	public static ProductBriefList deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			ProductBriefList result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = ProductBriefList.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static ProductBriefList deserialize(JSONObject jsonObj)
	{
		// Null or an object with no keys gives null, so a list serialized while value was null
		// reads back as null.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		ProductBriefList result = null;
		
		result = new ProductBriefList();
		
		// A missing or non-array value leaves the field null rather than empty.
		JSONArray jsonArr = jsonObj.optJSONArray("value");
		if (jsonArr != null)
		{
			int length = jsonArr.length();
			result.value = new ArrayList(length);
			for (int i = 0; i < length; i++)
			{
				JSONObject jsonProductBrief = jsonArr.optJSONObject(i);
				// Non-object and empty-object elements are dropped, so [{"itemId":1}, "x"] yields
				// one entry.
				if (jsonProductBrief == null || jsonProductBrief.length() <= 0)
				{
					continue;
				}
				ProductBrief productBrief = ProductBrief.deserialize(jsonProductBrief);
				result.value.add(productBrief);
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
				// Elements must be ProductBrief and null elements are skipped; an empty list still
				// writes [].
				ProductBrief productBrief = (ProductBrief) iter.next();
				if (productBrief != null)
				{
					jsonArr.put(productBrief.serialize());
				}
			}
			postData.put("value", jsonArr);
		}
		
		return postData;
	}
}
