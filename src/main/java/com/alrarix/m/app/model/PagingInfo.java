/*
 * Holds paging counters and converts them to and from an org.json object keyed by the same names;
 * serialize always writes all four.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PagingInfo
{
	public PagingInfo()
	{

	}

	public int numPerPage;
	public int currentPageNum;
	public long totalNum;
	public int currentPageNo;
	
	public static PagingInfo deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			PagingInfo result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = PagingInfo.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static PagingInfo deserialize(JSONObject jsonObj)
	{
		// Null or an object with no keys gives null.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		PagingInfo result = null;
		
		result = new PagingInfo();
		// Missing or non-numeric values read as 0.
		result.numPerPage = jsonObj.optInt("numPerPage");
		result.currentPageNum = jsonObj.optInt("currentPageNum");
		// Only totalNum is read as long, so a total such as 3000000000 survives; the other
		// counters go through optInt.
		result.totalNum = jsonObj.optLong("totalNum");
		result.currentPageNo = jsonObj.optInt("currentPageNo");
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		JSONObject postData = new JSONObject();

		postData.put("numPerPage", numPerPage);
		postData.put("currentPageNum", currentPageNum);
		postData.put("totalNum", totalNum);
		postData.put("currentPageNo", currentPageNo);
		
		return postData;
	}
}
