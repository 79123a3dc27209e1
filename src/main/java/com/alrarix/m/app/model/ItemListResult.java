/*
 * Converts one page of product entries plus its paging data to and from an org.json object. The
 * JSONObject overload builds the list through ItemBaseInfo.deserialize and the page through
 * PagingInfo.deserialize. serialize calls the matching serialize methods and nests their output
 * under the same keys.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListResult
{
	public ItemListResult()
	{

	}

	public List itemBaseInfoList;
	public PagingInfo page;
	
	public static ItemListResult deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			ItemListResult result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = ItemListResult.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static ItemListResult deserialize(JSONObject jsonObj)
	{
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		ItemListResult result = null;
		
		result = new ItemListResult();

		// A missing or non-array itemBaseInfoList leaves the field null; non-object and
		// empty-object elements are skipped.
		JSONArray jsonArr = jsonObj.optJSONArray("itemBaseInfoList");
		if (jsonArr != null)
		{
			int length = jsonArr.length();
			result.itemBaseInfoList = new ArrayList(length);
			for (int i = 0; i < length; i++)
			{
				JSONObject jsonItem = jsonArr.optJSONObject(i);
				if (jsonItem == null || jsonItem.length() <= 0)
				{
					continue;
				}
				ItemBaseInfo item = ItemBaseInfo.deserialize(jsonItem);
				result.itemBaseInfoList.add(item);
			}
		}
		
		// optJSONObject gives null when page is absent or not an object, and
		// PagingInfo.deserialize turns that null, or {}, into a null page.
		JSONObject pageJsonObj = jsonObj.optJSONObject("page");
		result.page = PagingInfo.deserialize(pageJsonObj);
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		JSONObject postData = new JSONObject();

		if (itemBaseInfoList != null)
		{
			JSONArray jsonArr = new JSONArray();
			Iterator iter = itemBaseInfoList.iterator();
			while (iter.hasNext())
			{
				// Elements must be ItemBaseInfo; null elements are skipped.
				ItemBaseInfo item = (ItemBaseInfo) iter.next();
				if (item != null)
				{
					jsonArr.put(item.serialize());
				}
			}
			postData.put("itemBaseInfoList", jsonArr);
		}
		
		if (page != null)
		{
			postData.put("page", page.serialize());
		}
		
		return postData;
	}
}
