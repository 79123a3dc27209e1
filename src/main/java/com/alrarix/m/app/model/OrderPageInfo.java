/*
 * Holds four integer paging counters and converts them to and from an org.json object keyed by the
 * same names; serialize always writes all four.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPageInfo
{
	public OrderPageInfo()
	{

	}

	public int pageNum;
	public int cucrrentNum;
	public int totalNum;
	public int pageSize;

	public static OrderPageInfo deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			OrderPageInfo result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = OrderPageInfo.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static OrderPageInfo deserialize(JSONObject jsonObj)
	{
		// Null or an object with no keys gives null; otherwise each missing or non-numeric counter
		// reads as 0.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		OrderPageInfo result = null;
		
		result = new OrderPageInfo();
		result.pageNum = jsonObj.optInt("pageNum");
		// This key string must match the one used in serialize, or a round trip loses this
		// counter.
		result.cucrrentNum = jsonObj.optInt("cucrrentNum");
		result.totalNum = jsonObj.optInt("totalNum");
		result.pageSize = jsonObj.optInt("pageSize");
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		JSONObject postData = new JSONObject();

		postData.put("pageNum", pageNum);
		postData.put("cucrrentNum", cucrrentNum);
		postData.put("totalNum", totalNum);
		postData.put("pageSize", pageSize);
		
		return postData;
	}
}
