/*
 * Converts a cart summary between JSON and objects: counts, an error code and text, limits, a list
 * of GroupPromotion groups and one OrderFee2 fee entry. The nested types do their own conversion,
 * so this class only chooses which keys are read and how the list is walked.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartInfo {
	public long errorCode;
	public String errorDesc;
	public int totalNum;
	public int selectNum;
	public int canOrder;
	/**
	 * Raw list that serialize casts element by element to GroupPromotion; any other element type
	 * throws ClassCastException there.
	 */
	public List scopeGroups;
	public OrderFee2 cartFeeItem;
	public int limitAmount;
	public int limitGoodsNum;
	public static CartInfo deserialize(String json) throws JSONException
	{
		if (json == null || json.isEmpty())
			return null;
		JSONObject object = new JSONObject(json);
		return deserialize(object);
	}
	public static CartInfo deserialize(JSONObject json)
	{
		if(json == null || json.length() <= 0)
			return null;
		CartInfo result = new CartInfo();
		result.totalNum = json.optInt("totalNum");
		result.selectNum = json.optInt("selectNum");
		result.canOrder = json.optInt("canOrder");
		result.errorCode = json.optLong("errorCode");
		if (!json.isNull("errorDesc")) result.errorDesc = json.optString("errorDesc", null);
		// scopeGroups stays null unless the key holds an array. Non-object or empty-object entries
		// are skipped, so [{}, {...}] gives one group.
		JSONArray scopeGroupsArray = json.optJSONArray("scopeGroups");
		if (scopeGroupsArray != null)
		{
			int length = scopeGroupsArray.length();
			result.scopeGroups = new ArrayList(length);
			for (int i = 0; i < length; ++i)
			{
				JSONObject object = scopeGroupsArray.optJSONObject(i);
				if(object == null || object.length() <= 0)
					continue;
				result.scopeGroups.add(GroupPromotion.deserialize(object));
			}
		}
		// optJSONObject gives null when the key is absent or not an object, and that null is
		// passed straight to OrderFee2.deserialize.
		result.cartFeeItem = OrderFee2.deserialize(json.optJSONObject("cartFeeItem"));
		result.limitAmount = json.optInt("limitAmount");
		result.limitGoodsNum = json.optInt("limitGoodsNum");
		return result;
	}
	public JSONObject serialize() throws JSONException
	{
		JSONObject result = new JSONObject();
		result.put("totalNum", totalNum);
		result.put("selectNum", selectNum);
		result.put("canOrder", canOrder);
		result.put("errorCode", errorCode);
		if (errorDesc != null) result.put("errorDesc", errorDesc);
		if (scopeGroups != null)
		{
			JSONArray scopeGroupsArray = new JSONArray();
			Iterator iterator = scopeGroups.iterator();
			while (iterator.hasNext())
			{
				GroupPromotion groupPromotion = (GroupPromotion) iterator.next();
				if(groupPromotion == null)
					continue;
				scopeGroupsArray.put(groupPromotion.serialize());
			}
			result.put("scopeGroups", scopeGroupsArray);
		}
		// The fee entry is left out when null, while the scalar counts and limits are always
		// written, 0 included.
		if (cartFeeItem != null) result.put("cartFeeItem", cartFeeItem.serialize());
		result.put("limitAmount", limitAmount);
		result.put("limitGoodsNum", limitGoodsNum);
		return result;
	}
}
