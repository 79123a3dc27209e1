/*
 * Carries a url and a postBody string and converts them to and from an org.json object keyed by
 * the same names.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlRequest
{
	public UrlRequest()
	{

	}

	public String url;
	public String postBody;

	/**
	 * note: this deserialize method will throw JSONException.
	 */
	public static UrlRequest deserialize(String jsonString)
			throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			UrlRequest result = null;

			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = UrlRequest.deserialize(jsonObj);
			    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static UrlRequest deserialize(JSONObject jsonObj)
	{
		// Null or an object with no keys gives null.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		UrlRequest result = null;

		result = new UrlRequest();
		// The isNull guard leaves each field null for an absent key or JSON null.
		if (!jsonObj.isNull("url"))
		{
			result.url = jsonObj.optString("url", null);
		}
		if (!jsonObj.isNull("postBody"))
		{
			result.postBody = jsonObj.optString("postBody", null);
		}
		
		return result;
	}

	public JSONObject serialize()
			throws JSONException
	{
		JSONObject postData = new JSONObject();

		if (url != null)
		{
			postData.put("url", url);
		}
		// Only non-null fields are written, so an instance with both fields null produces {},
		// which deserialize turns back into null.
		if (postBody != null)
		{
			postData.put("postBody", postBody);
		}

		return postData;
	}
}
