/*
 * Converts a cart entry between its public fields and an org.json object keyed by the same names,
 * with nested entries under saleItemList handled by recursion. The String overload parses text and
 * delegates to the JSONObject overload; serialize mirrors it, writing strings only when non-null.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartItem
{
	public CartItem()
	{

	}

	public String itemId;
	public String skuId;
	public int num;
	public int price;
	public String groupKey;
	public List saleItemList;
	
	/**
	 * Null or empty text returns null; malformed text throws JSONException from the JSONObject
	 * constructor.
	 */
	public static CartItem deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			CartItem result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = CartItem.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * An object with no keys yields null, just like a missing one.
	 */
	public static CartItem deserialize(JSONObject jsonObj)
	{
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		CartItem result = null;
		
		result = new CartItem();
		if (!jsonObj.isNull("itemId"))
		{
			result.itemId = jsonObj.optString("itemId", null);
		}
		if (!jsonObj.isNull("skuId"))
		{
			result.skuId = jsonObj.optString("skuId", null);
		}
		// Missing or non-numeric values become 0, and decimals truncate, so 12.9 gives 12.
		result.num = jsonObj.optInt("num");
		result.price = jsonObj.optInt("price");
		if (!jsonObj.isNull("groupKey"))
		{
			result.groupKey = jsonObj.optString("groupKey", null);
		}
		
		JSONArray jsonArr = jsonObj.optJSONArray("saleItemList");
		if (jsonArr != null)
		{
			int length = jsonArr.length();
			result.saleItemList = new ArrayList(length);
			for (int i = 0; i < length; i++)
			{
				JSONObject jsonCartItem = jsonArr.optJSONObject(i);
				// Non-object and empty-object entries are dropped, so [{"num":1}, 5, {}] yields a
				// one-element list.
				if (jsonCartItem == null || jsonCartItem.length() <= 0)
				{
					continue;
				}
				CartItem cartItem = CartItem.deserialize(jsonCartItem);
				result.saleItemList.add(cartItem);
			}
		}
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		JSONObject postData = new JSONObject();

		if (itemId != null)
		{
			postData.put("itemId", itemId);
		}
		if (skuId != null)
		{
			postData.put("skuId", skuId);
		}
		postData.put("num", num);
		postData.put("price", price);
		if (groupKey != null)
		{
			postData.put("groupKey", groupKey);
		}
		
		if (saleItemList != null)
		{
			JSONArray jsonArr = new JSONArray();
			Iterator iter = saleItemList.iterator();
			while (iter.hasNext())
			{
				// Elements must be CartItem or the cast throws ClassCastException; null elements
				// are skipped.
				CartItem cartItem = (CartItem) iter.next();
				if (cartItem != null)
				{
					jsonArr.put(cartItem.serialize());
				}
			}
			// An empty list still writes [], whereas a null list omits the key.
			postData.put("saleItemList", jsonArr);
		}
		
		return postData;
	}
}
