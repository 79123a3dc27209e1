/*
 * Holds two int values and an optional description and converts them to and from a JSON object
 * with org.json; the ints default to 0 on read and are always written.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UseRule
{
    public int limit;
    public int preferential;
    public String ruleDesc;

    /**
     * Null or empty text returns null; text that is not a JSON object throws JSONException.
     */
    public static UseRule deserialize(String strJsonObject) throws JSONException
    {
    	if (strJsonObject == null || strJsonObject.isEmpty())
    	{
    		return null;
    	}
    	JSONObject jsonObject = new JSONObject(strJsonObject);
        return deserialize(jsonObject);
    }
    
    public static UseRule deserialize(JSONObject jsonObject)
    {
        // {} yields null rather than a rule with zero values.
        if (jsonObject == null || jsonObject.length() <= 0)
        {
            return null;
        }
        
        UseRule infoJson = new UseRule();
        infoJson.limit = jsonObject.optInt("limit");
        infoJson.preferential = jsonObject.optInt("preferential");
        // A missing key or an explicit JSON null leaves ruleDesc null, and serialize then leaves
        // the key out.
        if(!jsonObject.isNull("ruleDesc"))
        {
            infoJson.ruleDesc = jsonObject.optString("ruleDesc", null);
        }
        return infoJson;
    }

    public JSONObject serialize() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        // Both ints are always written, so the output is never {} and deserializes back to a
        // non-null UseRule.
        jsonObject.put("limit", limit);
        jsonObject.put("preferential", preferential);
        if(ruleDesc != null)
        {
            jsonObject.put("ruleDesc", ruleDesc);
        }
        return jsonObject;
    }
}
