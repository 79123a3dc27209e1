/*
 * Converts a name/value string pair between fields and a JSON object with org.json; any null field
 * is left out when writing.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemSpec
{
    public String specName;
    public String value;
    
    /**
     * Null or empty text returns null; text that is not a JSON object throws JSONException.
     */
    public static ItemSpec deserialize(String strJsonObject) throws JSONException
    {
    	if (strJsonObject == null || strJsonObject.isEmpty())
    	{
    		return null;
    	}
    	JSONObject jsonObject = new JSONObject(strJsonObject);
        return deserialize(jsonObject);
    }
    
    public static ItemSpec deserialize(JSONObject jsonObject)
    {
        if (jsonObject == null || jsonObject.length() <= 0)
        {
            return null;
        }
        
        ItemSpec infoJson = new ItemSpec();
        // A missing key and an explicit JSON null both leave the field null.
        if(!jsonObject.isNull("specName"))
        {
            infoJson.specName = jsonObject.optString("specName", null);
        }
        if(!jsonObject.isNull("value"))
        {
            infoJson.value = jsonObject.optString("value", null);
        }
        return infoJson;
    }

    /**
     * A spec with both fields null serializes to {}, and deserialize maps that back to null;
     * GoodsItem's spec loop skips such empty objects anyway.
     */
    public JSONObject serialize() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        if(specName != null)
        {
            jsonObject.put("specName", specName);
        }
        if(value != null)
        {
            jsonObject.put("value", value);
        }
        return jsonObject;
    }
}
