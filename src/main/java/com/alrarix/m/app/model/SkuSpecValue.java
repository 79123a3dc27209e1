/*
 * Holds three strings for one spec value and converts them to and from an org.json object keyed by
 * the same names; serialize writes each one only when non-null.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuSpecValue
{
	public SkuSpecValue()
	{

	}

	public String specId;
	public String specValue;
	public String url;
	
	public static SkuSpecValue deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			SkuSpecValue result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = SkuSpecValue.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static SkuSpecValue deserialize(JSONObject jsonObj)
	{
		// Null or an object with no keys gives null, so an instance with all three fields null
		// serializes to {} and reads back as null.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		SkuSpecValue result = null;
		
		result = new SkuSpecValue();
		// The isNull guard leaves the field null for an absent key or JSON null; a numeric specId
		// such as 7 reads as "7".
		if (!jsonObj.isNull("specId"))
		{
			result.specId = jsonObj.optString("specId", null);
		}
		if (!jsonObj.isNull("specValue"))
		{
			result.specValue = jsonObj.optString("specValue", null);
		}
		if (!jsonObj.isNull("url"))
		{
			result.url = jsonObj.optString("url", null);
		}
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		JSONObject postData = new JSONObject();

		if (specId != null)
		{
			postData.put("specId", specId);
		}
		if (specValue != null)
		{
			postData.put("specValue", specValue);
		}
		if (url != null)
		{
			postData.put("url", url);
		}
		
		return postData;
	}
}
