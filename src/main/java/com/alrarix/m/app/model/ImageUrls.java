/*
 * Holds three image address strings and converts them to and from an org.json object keyed by the
 * field names. The String overload parses text and delegates to the JSONObject overload; serialize
 * writes each string only when non-null.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUrls
{
	public ImageUrls()
	{

	}

	public String thumbImgUrl;
	public String midImgUrl;
	public String bigImgUrl;
	
	public static ImageUrls deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			ImageUrls result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = ImageUrls.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static ImageUrls deserialize(JSONObject jsonObj)
	{
		// An object with no keys gives null, so an instance whose three strings are all null
		// serializes to {} and reads back as null, not as an empty instance.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		ImageUrls result = null;
		
		result = new ImageUrls();
		if (!jsonObj.isNull("thumbImgUrl"))
		{
			result.thumbImgUrl = jsonObj.optString("thumbImgUrl", null);
		}
		if (!jsonObj.isNull("midImgUrl"))
		{
			result.midImgUrl = jsonObj.optString("midImgUrl", null);
		}
		if (!jsonObj.isNull("bigImgUrl"))
		{
			result.bigImgUrl = jsonObj.optString("bigImgUrl", null);
		}
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		JSONObject postData = new JSONObject();

		if (thumbImgUrl != null)
		{
			postData.put("thumbImgUrl", thumbImgUrl);
		}
		if (midImgUrl != null)
		{
			postData.put("midImgUrl", midImgUrl);
		}
		if (bigImgUrl != null)
		{
			postData.put("bigImgUrl", bigImgUrl);
		}
		
		return postData;
	}
}
