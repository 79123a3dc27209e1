/*
 * Pairs one shop with its list of items and hands each part to Api_SEARCH_Shop and Api_SEARCH_Item
 * for conversion.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class 	Api_SEARCH_ShopWithItem
{
	public Api_SEARCH_Shop shop;
	public List<Api_SEARCH_Item> itemList;

	public static Api_SEARCH_ShopWithItem deserialize(String jsonstr) throws JSONException
	{
		return (jsonstr == null || jsonstr.isEmpty() ? (Api_SEARCH_ShopWithItem) null : deserialize(new JSONObject(jsonstr)));
	}

	public static Api_SEARCH_ShopWithItem deserialize(JSONObject json) throws JSONException
	{
		if ((json == null) || (json.length() <= 0))
		{
			return null;
		}

		Api_SEARCH_ShopWithItem u = new Api_SEARCH_ShopWithItem();

		// optJSONObject gives null for a missing or non-object shop key, and
		// Api_SEARCH_Shop.deserialize returns null for that and for {}, so shop may be null on a
		// non-null result.
		u.shop = Api_SEARCH_Shop.deserialize(json.optJSONObject("shop"));

		JSONArray itemListJA = json.optJSONArray("itemList");
		if (itemListJA != null)
		{
			int count = itemListJA.length();
			u.itemList = new ArrayList<Api_SEARCH_Item>(count);
			for (int i = 0; i < count; ++i)
			{
				JSONObject jo = itemListJA.optJSONObject(i);
				// Non-object or empty elements are skipped; the rest are appended in array order.
				if ((jo == null) || (jo.length() <= 0))
				{
					continue;
				}
				u.itemList.add(Api_SEARCH_Item.deserialize(jo));
			}
		}

		return u;
	}

	public JSONObject serialize() throws JSONException
	{
		JSONObject jo = new JSONObject();

		// A null shop is left out of the output rather than written as JSON null.
		if (shop != null)
		{
			jo.put("shop", shop.serialize());
		}

		if (itemList != null)
		{
			JSONArray itemListJA = new JSONArray();
			for (Api_SEARCH_Item itemListItem : itemList)
			{
				if (itemListItem != null)
				{
					itemListJA.put(itemListItem.serialize());
				}
			}
			jo.put("itemList", itemListJA);
		}

		return jo;
	}
}
