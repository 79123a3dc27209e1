/*
 * Converts a type/desc string pair between fields and a JSON object with org.json; any null field
 * is left out when writing.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LimitDesc
{
    public String type;
    public String desc;
    
    /**
     * Null or empty text returns null; text that is not a JSON object throws JSONException.
     */
    public static LimitDesc deserialize(String strJsonObject) throws JSONException
    {
    	if (strJsonObject == null || strJsonObject.isEmpty())
    	{
    		return null;
    	}
    	JSONObject jsonObject = new JSONObject(strJsonObject);
        return deserialize(jsonObject);
    }
    
    public static LimitDesc deserialize(JSONObject jsonObject)
    {
        if (jsonObject == null || jsonObject.length() <= 0)
        {
            return null;
        }
        
        LimitDesc infoJson = new LimitDesc();
        // A missing key and an explicit JSON null both leave the field null.
        if(!jsonObject.isNull("type"))
        {
            infoJson.type = jsonObject.optString("type", null);
        }
        if(!jsonObject.isNull("desc"))
        {
            infoJson.desc = jsonObject.optString("desc", null);
        }
        return infoJson;
    }

    /**
     * With both fields null the result is {}, which deserialize returns as null and which
     * GoodsItem's limit loop skips on input.
     */
    public JSONObject serialize() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        if(type != null)
        {
            jsonObject.put("type", type);
        }
        if(desc != null)
        {
            jsonObject.put("desc", desc);
        }
        return jsonObject;
    }
    
}
