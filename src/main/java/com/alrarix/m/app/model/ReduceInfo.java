/*
 * Pairs an int amount with an optional UseRule and an optional Promotion, and converts all three
 * to and from JSON with org.json by handing the nested objects to their own deserialize and
 * serialize methods.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReduceInfo
{
    public int reducePrice;
    public UseRule useRule;
    public Promotion promotion;

    /**
     * Null or empty text returns null; text that is not a JSON object throws JSONException.
     */
    public static ReduceInfo deserialize(String strJsonObject) throws JSONException
    {
    	if (strJsonObject == null || strJsonObject.isEmpty())
    	{
    		return null;
    	}
    	JSONObject jsonObject = new JSONObject(strJsonObject);
        return deserialize(jsonObject);
    }
    
    public static ReduceInfo deserialize(JSONObject jsonObject)
    {
        if (jsonObject == null || jsonObject.length() <= 0)
        {
            return null;
        }
    	
        ReduceInfo infoJson = new ReduceInfo();
        infoJson.reducePrice = jsonObject.optInt("reducePrice");
        // Each nested object becomes null when its key is missing, holds no object, or holds {}.
        infoJson.useRule = UseRule.deserialize(jsonObject.optJSONObject("useRule"));
        infoJson.promotion = Promotion.deserialize(jsonObject.optJSONObject("promotion"));
        return infoJson;
    }

    public JSONObject serialize() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        // reducePrice is always written and the nested objects only when non-null, so a missing
        // nested object stays missing after a round trip.
        jsonObject.put("reducePrice", reducePrice);
        if(useRule != null)
        {
            jsonObject.put("useRule", useRule.serialize());
        }
        if(promotion != null)
        {
            jsonObject.put("promotion", promotion.serialize());
        }
        return jsonObject;
    }
}
