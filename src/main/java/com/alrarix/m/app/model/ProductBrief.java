/*
 * Converts a short product summary between its public fields and an org.json object keyed by the
 * same names. The String overload parses text and delegates to the JSONObject overload. serialize
 * always writes the id and both prices, but writes the name and image strings only when non-null.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductBrief
{
	public ProductBrief()
	{

	}

	public long itemId;
	public String productName;
	public String imageName;
	public int sellingPrice;
	public int originPrice;
	
	public static ProductBrief deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			ProductBrief result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = ProductBrief.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static ProductBrief deserialize(JSONObject jsonObj)
	{
		// Null or an object with no keys gives null.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		ProductBrief result = null;
		
		result = new ProductBrief();
	
		// A missing or non-numeric itemId reads as 0; reading it as long lets ids past int range
		// survive.
		result.itemId = jsonObj.optLong("itemId");
		// The isNull guard leaves the field null for an absent key or JSON null.
		if (!jsonObj.isNull("productName"))
		{
			result.productName = jsonObj.optString("productName", null);
		}
		if (!jsonObj.isNull("imageName"))
		{
			result.imageName = jsonObj.optString("imageName", null);
		}
		result.sellingPrice = jsonObj.optInt("sellingPrice");
		result.originPrice = jsonObj.optInt("originPrice");
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		JSONObject postData = new JSONObject();

		postData.put("itemId", itemId);
		if (productName != null)
		{
			postData.put("productName", productName);
		}
		if (imageName != null)
		{
			postData.put("imageName", imageName);
		}
		postData.put("sellingPrice", sellingPrice);
		postData.put("originPrice", originPrice);
		
		return postData;
	}
}
