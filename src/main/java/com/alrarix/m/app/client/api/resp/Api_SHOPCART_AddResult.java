/*
 * Holds the result of adding goods to a cart: a success flag, a result code and message, and a
 * goods-number limit, mapped to and from JSON.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class 	Api_SHOPCART_AddResult
{
	public int limitGoodsNum;
	public boolean isSuccess;
	public int resultCode;
	public String resultMsg;

	public static Api_SHOPCART_AddResult deserialize(String jsonstr) throws JSONException
	{
		return (jsonstr == null || jsonstr.isEmpty() ? (Api_SHOPCART_AddResult) null : deserialize(new JSONObject(jsonstr)));
	}

	public static Api_SHOPCART_AddResult deserialize(JSONObject json) throws JSONException
	{
		if ((json == null) || (json.length() <= 0))
		{
			return null;
		}

		Api_SHOPCART_AddResult u = new Api_SHOPCART_AddResult();

		u.limitGoodsNum = json.optInt("limitGoodsNum");
		// optBoolean returns false when isSuccess is missing, so a reply without the flag reads as
		// not successful.
		u.isSuccess = json.optBoolean("isSuccess");
		u.resultCode = json.optInt("resultCode");

		if (!json.isNull("resultMsg"))
		{
			u.resultMsg = json.optString("resultMsg", null);
		}

		return u;
	}

	public JSONObject serialize() throws JSONException
	{
		JSONObject jo = new JSONObject();

		jo.put("limitGoodsNum", limitGoodsNum);
		jo.put("isSuccess", isSuccess);
		jo.put("resultCode", resultCode);

		// Only resultMsg is optional on output; the two int fields and the boolean are always
		// written.
		if (resultMsg != null)
		{
			jo.put("resultMsg", resultMsg);
		}

		return jo;
	}
}
