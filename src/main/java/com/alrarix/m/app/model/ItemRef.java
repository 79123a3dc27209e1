/*
 * Carries a pair of item identifiers and converts it to and from a JSON object with org.json;
 * either identifier may be null, and a null one is neither read nor written.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRef
{
    public String itemId;
    public String mainItemId;
    
    /**
     * Null or empty text returns null; text that is not a JSON object throws JSONException.
     */
    public static ItemRef deserialize(String strJsonObject) throws JSONException
    {
    	if (strJsonObject == null || strJsonObject.isEmpty())
    	{
    		return null;
    	}
    	JSONObject jsonObject = new JSONObject(strJsonObject);
        return deserialize(jsonObject);
    }
    
    public static ItemRef deserialize(JSONObject jsonObject)
    {
        if (jsonObject == null || jsonObject.length() <= 0)
        {
            return null;
        }
        ItemRef infoJson = new ItemRef();
        // A missing key and an explicit JSON null both leave the field null.
        if(!jsonObject.isNull("itemId"))
        {
            infoJson.itemId = jsonObject.optString("itemId", null);
        }
        if(!jsonObject.isNull("mainItemId"))
        {
            infoJson.mainItemId = jsonObject.optString("mainItemId", null);
        }
        return infoJson;
    }

    /**
     * A ref with both ids null serializes to {}, and deserialize turns that back into null, not
     * into an empty ItemRef.
     */
    public JSONObject serialize() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        if(itemId != null)
        {
        	jsonObject.put("itemId", itemId);
        }
        if(mainItemId != null)
        {
        	jsonObject.put("mainItemId", mainItemId);
        }
        
        return jsonObject;
    }
}
