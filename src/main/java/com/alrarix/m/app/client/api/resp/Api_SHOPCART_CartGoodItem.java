/*
 * Describes one goods line in a shopping cart and converts it to and from JSON: its ids, quantity
 * and limits, images, title, spec values, prices and stocks, a nested promotion and a validity
 * flag. Nested objects go to Api_SHOPCART_LimitDesc, Api_SHOPCART_GoodSpecValue and
 * Api_SHOPCART_PromotionInfo, each through its own deserialize and serialize. When a key is
 * absent, numeric fields default to 0 and isValid to false, while strings and lists stay null. On
 * output the numbers and the flag are always written, and null strings, lists and promotion are
 * left out.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class 	Api_SHOPCART_CartGoodItem
{
	/**
	 * isSelected is held as an int, not a boolean; it is read with optInt and written as a number.
	 */
	public int isSelected;
	public String itemId;
	public String mainItemId;
	public String groupKey;
	public int quantity;
	public int canAddNum;
	public List<Api_SHOPCART_LimitDesc> limitDescList;
	public List<String> images;
	public String title;
	public List<Api_SHOPCART_GoodSpecValue> specs;
	public int price;
	public int activityPrice;
	public int canUseActivityPrice;
	public int perTotalPrice;
	public int stock;
	public int activityStock;
	public int limitQuantity;
	public Api_SHOPCART_PromotionInfo promotionInfo;
	public boolean isValid;

	public static Api_SHOPCART_CartGoodItem deserialize(String jsonstr) throws JSONException
	{
		return (jsonstr == null || jsonstr.isEmpty() ? (Api_SHOPCART_CartGoodItem) null : deserialize(new JSONObject(jsonstr)));
	}

	public static Api_SHOPCART_CartGoodItem deserialize(JSONObject json) throws JSONException
	{
		if ((json == null) || (json.length() <= 0))
		{
			return null;
		}

		Api_SHOPCART_CartGoodItem u = new Api_SHOPCART_CartGoodItem();

		// optInt gives 0 when isSelected is missing, the same value as an explicit 0.
		u.isSelected = json.optInt("isSelected");

		if (!json.isNull("itemId"))
		{
			u.itemId = json.optString("itemId", null);
		}
		if (!json.isNull("mainItemId"))
		{
			u.mainItemId = json.optString("mainItemId", null);
		}
		if (!json.isNull("groupKey"))
		{
			u.groupKey = json.optString("groupKey", null);
		}

		u.quantity = json.optInt("quantity");
		u.canAddNum = json.optInt("canAddNum");

		JSONArray limitDescListJA = json.optJSONArray("limitDescList");
		if (limitDescListJA != null)
		{
			int count = limitDescListJA.length();
			u.limitDescList = new ArrayList<Api_SHOPCART_LimitDesc>(count);
			for (int i = 0; i < count; ++i)
			{
				JSONObject jo = limitDescListJA.optJSONObject(i);
				// Non-object and empty elements are skipped, so limitDescList can be shorter than
				// the JSON array.
				if ((jo == null) || (jo.length() <= 0))
				{
					continue;
				}
				u.limitDescList.add(Api_SHOPCART_LimitDesc.deserialize(jo));
			}
		}

		JSONArray imagesJA = json.optJSONArray("images");
		if (imagesJA != null)
		{
			int count = imagesJA.length();
			u.images = new ArrayList<String>(count);
			for (int i = 0; i < count; ++i)
			{
				if (!imagesJA.isNull(i))
				{
					u.images.add(imagesJA.optString(i, null));
				}
				else
				{
					// add(i, null) appends because each earlier pass added one element, keeping
					// the list size equal to i; a skip in this loop would make it throw
					// IndexOutOfBoundsException.
					u.images.add(i, null);
				}
			}
		}

		if (!json.isNull("title"))
		{
			u.title = json.optString("title", null);
		}

		JSONArray specsJA = json.optJSONArray("specs");
		if (specsJA != null)
		{
			int count = specsJA.length();
			u.specs = new ArrayList<Api_SHOPCART_GoodSpecValue>(count);
			for (int i = 0; i < count; ++i)
			{
				JSONObject jo = specsJA.optJSONObject(i);
				if ((jo == null) || (jo.length() <= 0))
				{
					continue;
				}
				u.specs.add(Api_SHOPCART_GoodSpecValue.deserialize(jo));
			}
		}

		// Prices and stocks are read with optInt and default to 0 when absent; nothing here ties
		// price, activityPrice and perTotalPrice together.
		u.price = json.optInt("price");
		u.activityPrice = json.optInt("activityPrice");
		u.canUseActivityPrice = json.optInt("canUseActivityPrice");
		u.perTotalPrice = json.optInt("perTotalPrice");
		u.stock = json.optInt("stock");
		u.activityStock = json.optInt("activityStock");
		u.limitQuantity = json.optInt("limitQuantity");

		// optJSONObject returns null for a missing or non-object promotionInfo, and that result
		// goes straight to Api_SHOPCART_PromotionInfo.deserialize.
		u.promotionInfo = Api_SHOPCART_PromotionInfo.deserialize(json.optJSONObject("promotionInfo"));

		// optBoolean gives false when isValid is absent.
		u.isValid = json.optBoolean("isValid");

		return u;
	}

	public JSONObject serialize() throws JSONException
	{
		JSONObject jo = new JSONObject();

		jo.put("isSelected", isSelected);

		if (itemId != null)
		{
			jo.put("itemId", itemId);
		}
		if (mainItemId != null)
		{
			jo.put("mainItemId", mainItemId);
		}
		if (groupKey != null)
		{
			jo.put("groupKey", groupKey);
		}

		jo.put("quantity", quantity);
		jo.put("canAddNum", canAddNum);

		if (limitDescList != null)
		{
			JSONArray limitDescListJA = new JSONArray();
			for (Api_SHOPCART_LimitDesc limitDescListItem : limitDescList)
			{
				if (limitDescListItem != null)
				{
					limitDescListJA.put(limitDescListItem.serialize());
				}
			}
			jo.put("limitDescList", limitDescListJA);
		}

		if (images != null)
		{
			JSONArray imagesJA = new JSONArray();
			for (String imagesItem : images)
			{
				// Image entries are put without a null check, unlike limitDescList and specs,
				// whose null entries are dropped.
				imagesJA.put(imagesItem);
			}
			jo.put("images", imagesJA);
		}

		if (title != null)
		{
			jo.put("title", title);
		}

		if (specs != null)
		{
			JSONArray specsJA = new JSONArray();
			for (Api_SHOPCART_GoodSpecValue specsItem : specs)
			{
				if (specsItem != null)
				{
					specsJA.put(specsItem.serialize());
				}
			}
			jo.put("specs", specsJA);
		}

		jo.put("price", price);
		jo.put("activityPrice", activityPrice);
		jo.put("canUseActivityPrice", canUseActivityPrice);
		jo.put("perTotalPrice", perTotalPrice);
		jo.put("stock", stock);
		jo.put("activityStock", activityStock);
		jo.put("limitQuantity", limitQuantity);

		// A null promotionInfo is left out of the output.
		if (promotionInfo != null)
		{
			jo.put("promotionInfo", promotionInfo.serialize());
		}

		jo.put("isValid", isValid);

		return jo;
	}
}
