/*
 * Holds a discount amount and a list of Promotion objects and converts them to and from JSON with
 * org.json, handing each list element to Promotion.deserialize or Promotion.serialize. GoodsItem
 * and GroupPromotion read it through deserialize(JSONObject), which returns null for a missing or
 * empty object.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionInfo
{
    public int discountPrice;
    /**
     * Holds Promotion objects only; serialize casts each element, so other types throw
     * ClassCastException.
     */
    public List promotionList;

    /**
     * Null or empty text returns null; text that is not a JSON object throws JSONException.
     */
    public static PromotionInfo deserialize(String strJsonObject) throws JSONException
    {
    	if (strJsonObject == null || strJsonObject.isEmpty())
    	{
    		return null;
    	}
    	JSONObject jsonObject = new JSONObject(strJsonObject);
        return deserialize(jsonObject);
    }
    
    public static PromotionInfo deserialize(JSONObject jsonObject)
    {
        if (jsonObject == null || jsonObject.length() <= 0)
        {
            return null;
        }
        
        PromotionInfo infoJson = new PromotionInfo();
        infoJson.discountPrice = jsonObject.optInt("discountPrice");
        // Elements that are not objects, or are empty objects, are skipped; for example
        // [{"id":1},{}] gives one Promotion.
        JSONArray jsonArray = jsonObject.optJSONArray("promotionList");
        if(jsonArray != null)
        {
            int nSize = jsonArray.length();
            infoJson.promotionList = new ArrayList(nSize);
            for(int i = 0; i < nSize; i++)
            {
                JSONObject jsonItem = jsonArray.optJSONObject(i);
                if(jsonItem == null || jsonItem.length() <= 0)
                {
                    continue;
                }
                infoJson.promotionList.add(Promotion.deserialize(jsonItem));
            }
        }
        return infoJson;
    }

    public JSONObject serialize() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        // discountPrice is always written, so the output is never {} and a round trip keeps a
        // non-null PromotionInfo.
        jsonObject.put("discountPrice", discountPrice);
        if(promotionList != null)
        {
            JSONArray promotionArray = new JSONArray();
            for(Object itemObject : promotionList)
            {
                Promotion item = (Promotion) itemObject;
                // Null elements are dropped, so the array can be shorter than the list.
                if(item == null)
                {
                    continue;
                }
                promotionArray.put(item.serialize());
            }
            jsonObject.put("promotionList", promotionArray);
        }
        return jsonObject;
    }
}
