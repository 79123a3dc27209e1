/*
 * Carries one cart-add entry, made of an item id, a count and a main item id, converted to and
 * from JSON.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class 	Api_SHOPCART_AddGoodItem
{
	public String itemId;
	public int num;
	public String mainItemId;

	public static Api_SHOPCART_AddGoodItem deserialize(String jsonstr) throws JSONException
	{
		return (jsonstr == null || jsonstr.isEmpty() ? (Api_SHOPCART_AddGoodItem) null : deserialize(new JSONObject(jsonstr)));
	}

	public static Api_SHOPCART_AddGoodItem deserialize(JSONObject json) throws JSONException
	{
		if ((json == null) || (json.length() <= 0))
		{
			return null;
		}

		Api_SHOPCART_AddGoodItem u = new Api_SHOPCART_AddGoodItem();

		if (!json.isNull("itemId"))
		{
			u.itemId = json.optString("itemId", null);
		}

		// optInt returns 0 when num is absent, so a missing count and a count of 0 look the same.
		u.num = json.optInt("num");

		if (!json.isNull("mainItemId"))
		{
			u.mainItemId = json.optString("mainItemId", null);
		}

		return u;
	}

	public JSONObject serialize() throws JSONException
	{
		JSONObject jo = new JSONObject();

		if (itemId != null)
		{
			jo.put("itemId", itemId);
		}

		// num is always written, while the two ids are left out when null.
		jo.put("num", num);

		if (mainItemId != null)
		{
			jo.put("mainItemId", mainItemId);
		}

		return jo;
	}
}
