/*
 * Converts a discounted product entry between its public fields and an org.json object keyed by
 * the same names. The String overload parses text and delegates to the JSONObject overload.
 * serialize always writes the ids, prices and flag, but writes the two strings only when non-null.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountItem
{
	public DiscountItem()
	{

	}

	public long itemId;
	public long skuId;
	public String productName;
	public String imageName;
	public int sellingPrice;
	public int originPrice;
	public boolean isMixDiscountMasterItem;
	
	public static DiscountItem deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			DiscountItem result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = DiscountItem.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static DiscountItem deserialize(JSONObject jsonObj)
	{
		// Null or an object with no keys gives null.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		DiscountItem result = null;
		
		result = new DiscountItem();
	
		// Ids are read as long, so values beyond int range survive; a missing id reads as 0.
		result.itemId = jsonObj.optLong("itemId");
		result.skuId = jsonObj.optLong("skuId");
		// The isNull guard leaves the field null for an absent key or a JSON null.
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
		// A missing or unrecognised value reads as false.
		result.isMixDiscountMasterItem = jsonObj.optBoolean("isMixDiscountMasterItem");
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		JSONObject postData = new JSONObject();

		postData.put("itemId", itemId);
		postData.put("skuId", skuId);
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
		postData.put("isMixDiscountMasterItem", isMixDiscountMasterItem);
		
		return postData;
	}
}
