/*
 * Converts a selection flag plus two item identifiers between public fields and a JSON object
 * using org.json. deserialize(String) parses the text and delegates to deserialize(JSONObject),
 * and serialize() writes the fields back.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemSelection
{
    public int isSelected;
    public String itemId;
    public String mainItemId;

    /**
     * Null or empty text returns null; text that is not a JSON object throws JSONException.
     */
    public static ItemSelection deserialize(String strJsonObject) throws JSONException
    {
    	if (strJsonObject == null || strJsonObject.isEmpty())
    	{
    		return null;
    	}
    	JSONObject jsonObject = new JSONObject(strJsonObject);
        return deserialize(jsonObject);
    }
    
    public static ItemSelection deserialize(JSONObject jsonObject)
    {
        if (jsonObject == null || jsonObject.length() <= 0)
        {
            return null;
        }
        ItemSelection infoJson = new ItemSelection();
        // isSelected is an int read with optInt, so a missing or non-numeric value becomes 0.
        infoJson.isSelected = jsonObject.optInt("isSelected");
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

    public JSONObject serialize() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        // isSelected is always written, so the output is never {} and always deserializes back to
        // a non-null object, even when both ids are null.
        jsonObject.put("isSelected", isSelected);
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
