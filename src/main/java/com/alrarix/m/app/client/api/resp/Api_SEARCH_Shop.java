/*
 * Maps one shop record between a JSONObject and public fields, with a string entry point that
 * parses text and hands off to the JSONObject overload. deserialize reads values with opt getters,
 * so a missing key gives 0 for a number and leaves a string or list null. serialize writes every
 * number but leaves out null strings and lists. Branch addresses go through
 * Api_SEARCH_BranchAddress's own deserialize and serialize, and the two string lists are copied
 * element by element. A round trip is not exact: an absent count comes back as an explicit 0, and
 * an empty object deserializes to null.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class 	Api_SEARCH_Shop
{
	public long id;
	public String name;
	public String shortName;
	public String foreignName;
	public String logoUrl;
	public String description;
	public long nationId;
	public String suppliers;
	public String branchAddress;
	public String hotProducts;
	public List<Api_SEARCH_BranchAddress> branchAddresses;
	public String defaultAddress;
	public long branchCount;
	public long itemTotalSaleCount;
	public String defaultLogoUrl;
	public List<String> logoUrlList;
	public List<String> categoryIds;
	public long itemTotalSaleCountIn226;
	public long itemTotalSaleCountIn396;
	public long itemTotalSaleCountIn529;
	public long itemTotalSaleCountIn640;

	public static Api_SEARCH_Shop deserialize(String jsonstr) throws JSONException
	{
		// Null or empty text yields null without parsing; any other text must be a JSON object, or
		// the JSONObject constructor throws JSONException.
		return (jsonstr == null || jsonstr.isEmpty() ? (Api_SEARCH_Shop) null : deserialize(new JSONObject(jsonstr)));
	}

	public static Api_SEARCH_Shop deserialize(JSONObject json) throws JSONException
	{
		// An object with no keys, such as {}, returns null rather than a Shop with default values,
		// so callers get null for both missing and empty input.
		if ((json == null) || (json.length() <= 0))
		{
			return null;
		}

		Api_SEARCH_Shop u = new Api_SEARCH_Shop();

		// optLong yields 0 when the key is absent or can't be read as a number, so an id of 0
		// can't be told apart from a missing id.
		u.id = json.optLong("id");

		// isNull is true for both an absent key and an explicit JSON null, and the field stays
		// null in either case; any other value is turned into text by optString.
		if (!json.isNull("name"))
		{
			u.name = json.optString("name", null);
		}
		if (!json.isNull("shortName"))
		{
			u.shortName = json.optString("shortName", null);
		}
		if (!json.isNull("foreignName"))
		{
			u.foreignName = json.optString("foreignName", null);
		}
		if (!json.isNull("logoUrl"))
		{
			u.logoUrl = json.optString("logoUrl", null);
		}
		if (!json.isNull("description"))
		{
			u.description = json.optString("description", null);
		}

		u.nationId = json.optLong("nationId");

		if (!json.isNull("suppliers"))
		{
			u.suppliers = json.optString("suppliers", null);
		}
		if (!json.isNull("branchAddress"))
		{
			u.branchAddress = json.optString("branchAddress", null);
		}
		if (!json.isNull("hotProducts"))
		{
			u.hotProducts = json.optString("hotProducts", null);
		}

		// optJSONArray returns null when the key is missing or holds a non-array, so
		// branchAddresses then stays null, while [] gives an empty list.
		JSONArray branchAddressesJA = json.optJSONArray("branchAddresses");
		if (branchAddressesJA != null)
		{
			int count = branchAddressesJA.length();
			u.branchAddresses = new ArrayList<Api_SEARCH_BranchAddress>(count);
			for (int i = 0; i < count; ++i)
			{
				JSONObject jo = branchAddressesJA.optJSONObject(i);
				// Elements that are not objects, or are empty objects, are skipped, so the list
				// can be shorter than the JSON array: [{}, {"x":1}] gives one entry.
				if ((jo == null) || (jo.length() <= 0))
				{
					continue;
				}
				u.branchAddresses.add(Api_SEARCH_BranchAddress.deserialize(jo));
			}
		}

		if (!json.isNull("defaultAddress"))
		{
			u.defaultAddress = json.optString("defaultAddress", null);
		}

		u.branchCount = json.optLong("branchCount");
		u.itemTotalSaleCount = json.optLong("itemTotalSaleCount");

		if (!json.isNull("defaultLogoUrl"))
		{
			u.defaultLogoUrl = json.optString("defaultLogoUrl", null);
		}

		JSONArray logoUrlListJA = json.optJSONArray("logoUrlList");
		if (logoUrlListJA != null)
		{
			int count = logoUrlListJA.length();
			u.logoUrlList = new ArrayList<String>(count);
			for (int i = 0; i < count; ++i)
			{
				if (!logoUrlListJA.isNull(i))
				{
					u.logoUrlList.add(logoUrlListJA.optString(i, null));
				}
				else
				{
					// add(i, null) works as an append only because every earlier pass added
					// exactly one element, keeping the size equal to i; skipping an element in
					// this loop would make later inserts throw IndexOutOfBoundsException.
					u.logoUrlList.add(i, null);
				}
			}
		}

		JSONArray categoryIdsJA = json.optJSONArray("categoryIds");
		if (categoryIdsJA != null)
		{
			int count = categoryIdsJA.length();
			u.categoryIds = new ArrayList<String>(count);
			for (int i = 0; i < count; ++i)
			{
				if (!categoryIdsJA.isNull(i))
				{
					u.categoryIds.add(categoryIdsJA.optString(i, null));
				}
				else
				{
					u.categoryIds.add(i, null);
				}
			}
		}

		// The four suffixed sale counts are read like the other numbers and default to 0 when
		// absent.
		u.itemTotalSaleCountIn226 = json.optLong("itemTotalSaleCountIn226");
		u.itemTotalSaleCountIn396 = json.optLong("itemTotalSaleCountIn396");
		u.itemTotalSaleCountIn529 = json.optLong("itemTotalSaleCountIn529");
		u.itemTotalSaleCountIn640 = json.optLong("itemTotalSaleCountIn640");

		return u;
	}

	public JSONObject serialize() throws JSONException
	{
		JSONObject jo = new JSONObject();

		// id and the other numeric fields are written unconditionally, so a default 0 appears in
		// the output even when the input had no such key.
		jo.put("id", id);

		if (name != null)
		{
			jo.put("name", name);
		}
		if (shortName != null)
		{
			jo.put("shortName", shortName);
		}
		if (foreignName != null)
		{
			jo.put("foreignName", foreignName);
		}
		if (logoUrl != null)
		{
			jo.put("logoUrl", logoUrl);
		}
		if (description != null)
		{
			jo.put("description", description);
		}

		jo.put("nationId", nationId);

		if (suppliers != null)
		{
			jo.put("suppliers", suppliers);
		}
		if (branchAddress != null)
		{
			jo.put("branchAddress", branchAddress);
		}
		if (hotProducts != null)
		{
			jo.put("hotProducts", hotProducts);
		}

		if (branchAddresses != null)
		{
			JSONArray branchAddressesJA = new JSONArray();
			for (Api_SEARCH_BranchAddress branchAddressesItem : branchAddresses)
			{
				// Null entries are dropped instead of being written into the array.
				if (branchAddressesItem != null)
				{
					branchAddressesJA.put(branchAddressesItem.serialize());
				}
			}
			jo.put("branchAddresses", branchAddressesJA);
		}

		if (defaultAddress != null)
		{
			jo.put("defaultAddress", defaultAddress);
		}

		jo.put("branchCount", branchCount);
		jo.put("itemTotalSaleCount", itemTotalSaleCount);

		if (defaultLogoUrl != null)
		{
			jo.put("defaultLogoUrl", defaultLogoUrl);
		}

		if (logoUrlList != null)
		{
			JSONArray logoUrlListJA = new JSONArray();
			for (String logoUrlListItem : logoUrlList)
			{
				// Unlike branchAddresses, string entries are put without a null check, so each
				// entry goes to JSONArray.put as it is.
				logoUrlListJA.put(logoUrlListItem);
			}
			jo.put("logoUrlList", logoUrlListJA);
		}

		if (categoryIds != null)
		{
			JSONArray categoryIdsJA = new JSONArray();
			for (String categoryIdsItem : categoryIds)
			{
				categoryIdsJA.put(categoryIdsItem);
			}
			jo.put("categoryIds", categoryIdsJA);
		}

		jo.put("itemTotalSaleCountIn226", itemTotalSaleCountIn226);
		jo.put("itemTotalSaleCountIn396", itemTotalSaleCountIn396);
		jo.put("itemTotalSaleCountIn529", itemTotalSaleCountIn529);
		jo.put("itemTotalSaleCountIn640", itemTotalSaleCountIn640);

		return jo;
	}
}
