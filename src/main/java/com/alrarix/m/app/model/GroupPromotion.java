/*
 * Converts a group of goods between public fields and a JSON object using org.json.
 * deserialize(JSONObject) reads the optional strings, builds goodItemList by passing each
 * non-empty object element to GoodsItem.deserialize, and reads a nested PromotionInfo. serialize()
 * writes the same keys back through GoodsItem.serialize and PromotionInfo.serialize. It skips null
 * strings, a null list and a null nested object, but always writes the two int totals.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupPromotion {
	public String scope;
	public String promotionDesc;//文案
	/**
	 * Holds GoodsItem objects only; serialize casts each element, so other types throw
	 * ClassCastException.
	 */
	public List goodItemList;
	public PromotionInfo promotionInfo; //商品包优惠详情

	public String addingMode; //优惠添加模式
	public int groupTotalPrice; //商品包总价
	public int groupReducePrice; //商品包优惠总额

    /**
     * Null or empty text returns null; text that is not a JSON object throws JSONException.
     */
    public static GroupPromotion deserialize(String strJsonObject) throws JSONException
    {
    	if (strJsonObject == null || strJsonObject.isEmpty())
    	{
    		return null;
    	}
    	JSONObject jsonObject = new JSONObject(strJsonObject);
        return deserialize(jsonObject);
    }
    
    public static GroupPromotion deserialize(JSONObject jsonObject)
    {
        if (jsonObject == null || jsonObject.length() <= 0)
        {
            return null;
        }
    	
        GroupPromotion infoJson = new GroupPromotion();
        
        if(!jsonObject.isNull("scope"))
        {
        	infoJson.scope = jsonObject.optString("scope", null);
        }
        
        if(!jsonObject.isNull("promotionDesc"))
        {
        	infoJson.promotionDesc = jsonObject.optString("promotionDesc", null);
        }
        
        // Elements that are not objects, or are empty objects, are skipped, so goodItemList can be
        // shorter than the array; [] gives an empty list, while a missing key leaves the field
        // null.
        JSONArray goodItemArray = jsonObject.optJSONArray("goodItemList");
        if(goodItemArray != null)
        {
            int nSize = goodItemArray.length();
            infoJson.goodItemList = new ArrayList(nSize);
            for(int i = 0; i < nSize; i++)
            {
                JSONObject jsonItem = goodItemArray.optJSONObject(i);
                if(jsonItem == null || jsonItem.length() <= 0)
                {
                    continue;
                }
                infoJson.goodItemList.add(GoodsItem.deserialize(jsonItem));
            }
        }
        // Null when the key is missing, holds no object, or holds {}.
        infoJson.promotionInfo = PromotionInfo.deserialize(jsonObject.optJSONObject("promotionInfo"));
        
        if (!jsonObject.isNull("addingMode"))
        {
        	infoJson.addingMode = jsonObject.optString("addingMode", null);
        }
        
        // Both totals default to 0 when they are absent or not numeric.
        infoJson.groupTotalPrice = jsonObject.optInt("groupTotalPrice");
        infoJson.groupReducePrice = jsonObject.optInt("groupReducePrice");
        
        return infoJson;
    }

    public JSONObject serialize() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        
        if(scope != null)
        {
        	jsonObject.put("scope", scope);
        }
        if(promotionDesc != null)
        {
        	jsonObject.put("promotionDesc", promotionDesc);
        }
        if(goodItemList != null)
        {
            JSONArray goodItemListArray = new JSONArray();
            for(Object itemObject : goodItemList)
            {
                GoodsItem item = (GoodsItem) itemObject;
                // Null elements are dropped; an empty list still writes [], which keeps an empty
                // list distinct from an absent key across a round trip.
                if(item == null)
                {
                    continue;
                }
                goodItemListArray.put(item.serialize());
            }
            jsonObject.put("goodItemList", goodItemListArray);
        }
        
        if (promotionInfo != null)
        {
        	jsonObject.put("promotionInfo", promotionInfo.serialize());
        }
        if (addingMode != null)
        {
        	jsonObject.put("addingMode", addingMode);
        }
        
        // Always written, so totals that were absent on input come back as explicit 0.
        jsonObject.put("groupTotalPrice", groupTotalPrice);
        jsonObject.put("groupReducePrice", groupReducePrice);
        
        return jsonObject;
    }
}
