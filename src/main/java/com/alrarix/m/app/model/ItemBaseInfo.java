/*
 * Converts a product listing entry between its public fields and an org.json object keyed by the
 * same names. The String overload parses text and delegates to the JSONObject overload, which
 * reads every key with an opt accessor, so missing keys fall back to defaults instead of throwing.
 * serialize writes the same keys back.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemBaseInfo
{
	public ItemBaseInfo()
	{

	}

	public boolean onSale;
	public long itemId;
	public String skuName;
	public int sellingPrice;
	public int actualPrice;
	public String imageUrl;
	public String skuSubtitle;
	public boolean oneKeySoldOut;
	public int stock;
	public String nationFlag;
	public int referencePrice;
	public int lessThanCollectedPrice;
	
	public static ItemBaseInfo deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			ItemBaseInfo result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = ItemBaseInfo.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static ItemBaseInfo deserialize(JSONObject jsonObj)
	{
		// Null or an object with no keys returns null rather than a default instance.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		ItemBaseInfo result = null;
		
		result = new ItemBaseInfo();
		// Missing or unrecognised booleans read as false and missing numbers as 0, so an absent
		// onSale cannot be told apart from false.
		result.onSale = jsonObj.optBoolean("onSale");
		result.itemId = jsonObj.optLong("itemId");
		// The isNull guard leaves the string null for an absent key or JSON null; a numeric value
		// is turned into its text, so 42 becomes "42".
		if (!jsonObj.isNull("skuName"))
		{
			result.skuName = jsonObj.optString("skuName", null);
		}
		result.sellingPrice = jsonObj.optInt("sellingPrice");
		result.actualPrice = jsonObj.optInt("actualPrice");
		if (!jsonObj.isNull("imageUrl"))
		{
			result.imageUrl = jsonObj.optString("imageUrl", null);
		}
		if (!jsonObj.isNull("skuSubtitle"))
		{
			result.skuSubtitle = jsonObj.optString("skuSubtitle", null);
		}
		result.oneKeySoldOut = jsonObj.optBoolean("oneKeySoldOut");
		result.stock = jsonObj.optInt("stock");
		if (!jsonObj.isNull("nationFlag"))
		{
			result.nationFlag = jsonObj.optString("nationFlag", null);
		}
		result.referencePrice = jsonObj.optInt("referencePrice");
		result.lessThanCollectedPrice = jsonObj.optInt("lessThanCollectedPrice");
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		// Primitive fields are always written, even when 0 or false; the four strings are written
		// only when non-null.
		JSONObject postData = new JSONObject();

		postData.put("onSale", onSale);
		postData.put("itemId", itemId);
		if (skuName != null)
		{
			postData.put("skuName", skuName);
		}
		postData.put("sellingPrice", sellingPrice);
		postData.put("actualPrice", actualPrice);
		if (imageUrl != null)
		{
			postData.put("imageUrl", imageUrl);
		}
		if (skuSubtitle != null)
		{
			postData.put("skuSubtitle", skuSubtitle);
		}
		postData.put("oneKeySoldOut", oneKeySoldOut);
		postData.put("stock", stock);
		if (nationFlag != null)
		{
			postData.put("nationFlag", nationFlag);
		}
		postData.put("referencePrice", referencePrice);
		postData.put("lessThanCollectedPrice", lessThanCollectedPrice);
		
		return postData;
	}
	
}
