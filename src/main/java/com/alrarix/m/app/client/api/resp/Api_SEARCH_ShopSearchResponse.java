/*
 * Wraps the list of shop-with-items results returned by a shop search and converts it between JSON
 * and Api_SEARCH_ShopWithItem entries.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class 	Api_SEARCH_ShopSearchResponse
{
	public List<Api_SEARCH_ShopWithItem> shopWithItems;

	public static Api_SEARCH_ShopSearchResponse deserialize(String jsonstr) throws JSONException
	{
		return (jsonstr == null || jsonstr.isEmpty() ? (Api_SEARCH_ShopSearchResponse) null : deserialize(new JSONObject(jsonstr)));
	}

	public static Api_SEARCH_ShopSearchResponse deserialize(JSONObject json) throws JSONException
	{
		// An empty object returns null, not a response holding a null list.
		if ((json == null) || (json.length() <= 0))
		{
			return null;
		}

		Api_SEARCH_ShopSearchResponse u = new Api_SEARCH_ShopSearchResponse();

		JSONArray shopWithItemsJA = json.optJSONArray("shopWithItems");
		// A missing or non-array shopWithItems leaves the list null; [] yields an empty list.
		if (shopWithItemsJA != null)
		{
			int count = shopWithItemsJA.length();
			u.shopWithItems = new ArrayList<Api_SEARCH_ShopWithItem>(count);
			for (int i = 0; i < count; ++i)
			{
				JSONObject jo = shopWithItemsJA.optJSONObject(i);
				// Non-object and empty-object elements are skipped, so list positions need not
				// match positions in the JSON array.
				if ((jo == null) || (jo.length() <= 0))
				{
					continue;
				}
				u.shopWithItems.add(Api_SEARCH_ShopWithItem.deserialize(jo));
			}
		}

		return u;
	}

	public JSONObject serialize() throws JSONException
	{
		JSONObject jo = new JSONObject();

		if (shopWithItems != null)
		{
			JSONArray shopWithItemsJA = new JSONArray();
			for (Api_SEARCH_ShopWithItem shopWithItemsItem : shopWithItems)
			{
				// Null entries are left out of the written array.
				if (shopWithItemsItem != null)
				{
					shopWithItemsJA.put(shopWithItemsItem.serialize());
				}
			}
			jo.put("shopWithItems", shopWithItemsJA);
		}

		return jo;
	}
}
