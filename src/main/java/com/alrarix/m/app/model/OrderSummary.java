/*
 * Converts an order list response between its fields and an org.json object: a nested
 * OrderPageInfo under page, four integer counters, and a list of OrderInfo entries under orders.
 * Each nested part goes through that type's own deserialize or serialize, and serialize omits the
 * page and the list when they are null.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSummary
{
	public OrderSummary()
	{

	}

	public OrderPageInfo page;
	public int waitPayNum;
	public int waitShippingNum;
	public int waitCompletedNum;
	public int waitCommentNum;
	public List<OrderInfo> orders;
	
	public static OrderSummary deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			OrderSummary result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = OrderSummary.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static OrderSummary deserialize(JSONObject jsonObj)
	{
		// Null or an object with no keys gives null; an object holding only unrelated keys still
		// gives an instance with every counter at 0.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		OrderSummary result = new OrderSummary();
		
		JSONObject pageJsonObj = jsonObj.optJSONObject("page");
		// A missing page, a non-object page or {} all leave page null.
		result.page = OrderPageInfo.deserialize(pageJsonObj);
		
		result.waitPayNum = jsonObj.optInt("waitPayNum");
		result.waitShippingNum = jsonObj.optInt("waitShippingNum");
		result.waitCompletedNum = jsonObj.optInt("waitCompletedNum");
		result.waitCommentNum = jsonObj.optInt("waitCommentNum");

		JSONArray jsonArr = jsonObj.optJSONArray("orders");
		if (jsonArr != null)
		{
			int length = jsonArr.length();
			result.orders = new ArrayList(length);
			for (int i = 0; i < length; i++)
			{
				JSONObject jsonOrderInfo = jsonArr.optJSONObject(i);
				// Non-object and empty-object entries are skipped, so orders can be shorter than
				// the array; a missing array leaves orders null.
				if (jsonOrderInfo == null || jsonOrderInfo.length() <= 0)
				{
					continue;
				}
				OrderInfo orderInfo = OrderInfo.deserialize(jsonOrderInfo);
				result.orders.add(orderInfo);
			}
		}
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		JSONObject postData = new JSONObject();

		if (page != null)
		{
			postData.put("page", page.serialize());
		}
		
		postData.put("waitPayNum", waitPayNum);
		postData.put("waitShippingNum", waitShippingNum);
		postData.put("waitCompletedNum", waitCompletedNum);
		postData.put("waitCommentNum", waitCommentNum);
		
		if (orders != null)
		{
			JSONArray jsonArr = new JSONArray();
			Iterator iter = orders.iterator();
			while (iter.hasNext())
			{
				// A non-OrderInfo element throws ClassCastException at this cast; null elements
				// are skipped.
				OrderInfo orderInfo = (OrderInfo) iter.next();
				if (orderInfo != null)
				{
					jsonArr.put(orderInfo.serialize());
				}
			}
			postData.put("orders", jsonArr);
		}
		
		return postData;
	}
}
