/*
 * Holds the fee breakdown of a cart as int fields mapped to and from JSON: goods total, discount,
 * a list of Api_SHOPCART_ReduceInfo entries, logistics, tax and actual total. No fee is computed
 * from the others here; each value is copied as given.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class 	Api_SHOPCART_CartFeeItem
{
	public int goodsTotalFee;
	public int discountFee;
	public List<Api_SHOPCART_ReduceInfo> reduceInfos;
	public int logisticsFee;
	public int taxFee;
	public int actualTotalFee;

	public static Api_SHOPCART_CartFeeItem deserialize(String jsonstr) throws JSONException
	{
		return (jsonstr == null || jsonstr.isEmpty() ? (Api_SHOPCART_CartFeeItem) null : deserialize(new JSONObject(jsonstr)));
	}

	public static Api_SHOPCART_CartFeeItem deserialize(JSONObject json) throws JSONException
	{
		if ((json == null) || (json.length() <= 0))
		{
			return null;
		}

		Api_SHOPCART_CartFeeItem u = new Api_SHOPCART_CartFeeItem();

		// Each fee is read with optInt, which gives 0 for an absent key, so a missing fee reads as
		// zero.
		u.goodsTotalFee = json.optInt("goodsTotalFee");
		u.discountFee = json.optInt("discountFee");

		JSONArray reduceInfosJA = json.optJSONArray("reduceInfos");
		if (reduceInfosJA != null)
		{
			int count = reduceInfosJA.length();
			u.reduceInfos = new ArrayList<Api_SHOPCART_ReduceInfo>(count);
			for (int i = 0; i < count; ++i)
			{
				JSONObject jo = reduceInfosJA.optJSONObject(i);
				// Elements that are not objects, or are empty objects, are skipped rather than
				// added to the list.
				if ((jo == null) || (jo.length() <= 0))
				{
					continue;
				}
				u.reduceInfos.add(Api_SHOPCART_ReduceInfo.deserialize(jo));
			}
		}

		u.logisticsFee = json.optInt("logisticsFee");
		u.taxFee = json.optInt("taxFee");
		u.actualTotalFee = json.optInt("actualTotalFee");

		return u;
	}

	public JSONObject serialize() throws JSONException
	{
		JSONObject jo = new JSONObject();

		jo.put("goodsTotalFee", goodsTotalFee);
		jo.put("discountFee", discountFee);

		if (reduceInfos != null)
		{
			JSONArray reduceInfosJA = new JSONArray();
			for (Api_SHOPCART_ReduceInfo reduceInfosItem : reduceInfos)
			{
				// Null entries in reduceInfos are dropped from the written array.
				if (reduceInfosItem != null)
				{
					reduceInfosJA.put(reduceInfosItem.serialize());
				}
			}
			jo.put("reduceInfos", reduceInfosJA);
		}

		// Fee fields are written even when 0, so the output always holds all five numeric keys.
		jo.put("logisticsFee", logisticsFee);
		jo.put("taxFee", taxFee);
		jo.put("actualTotalFee", actualTotalFee);

		return jo;
	}
}
