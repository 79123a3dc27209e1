/*
 * Converts a promotion record between public fields and a JSON object with org.json.
 * deserialize(JSONObject) reads a long id, six optional strings, and a list of UseRule objects
 * parsed through UseRule.deserialize. serialize() always writes the id, writes each string only
 * when non-null, and writes the list through UseRule.serialize. PromotionInfo lists and ReduceInfo
 * both nest this type. Its null result for an empty object therefore becomes a skipped element or
 * a null field in those callers.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Promotion
{
    public long id;
    public String type;
    public String typeDesc;
    public String title;
    /**
     * Holds UseRule objects only; serialize casts each element, so other types throw
     * ClassCastException.
     */
    public List promotionRuleList;
    public String useRuleDesc;
	public String pcSubjectId;
	public String mobileSubjectId;
	public String operateDesc; //文案

    /**
     * Null or empty text returns null; text that is not a JSON object throws JSONException.
     */
    public static Promotion deserialize(String strJsonObject) throws JSONException
    {
    	if (strJsonObject == null || strJsonObject.isEmpty())
    	{
    		return null;
    	}
    	JSONObject jsonObject = new JSONObject(strJsonObject);
        return deserialize(jsonObject);
    }
    
    public static Promotion deserialize(JSONObject jsonObject)
    {
        if (jsonObject == null || jsonObject.length() <= 0)
        {
            return null;
        }
        
        Promotion infoJson = new Promotion();
        // optLong gives 0 when the key is missing or not numeric; storing a long keeps values
        // beyond the int range.
        infoJson.id = jsonObject.optLong("id");
        if(!jsonObject.isNull("type"))
        {
            infoJson.type = jsonObject.optString("type", null);
        }
        if(!jsonObject.isNull("typeDesc"))
        {
            infoJson.typeDesc = jsonObject.optString("typeDesc", null);
        }
        if(!jsonObject.isNull("title"))
        {
            infoJson.title = jsonObject.optString("title", null);
        }
        // Elements that are not objects, or are empty objects, are skipped, so the list can be
        // shorter than the array; a missing key leaves the field null, while [] gives an empty
        // list.
        JSONArray jsonArray = jsonObject.optJSONArray("promotionRuleList");
        if(jsonArray != null)
        {
            int nSize = jsonArray.length();
            infoJson.promotionRuleList = new ArrayList(nSize);
            for(int i = 0; i < nSize; i++)
            {
                JSONObject jsonItem = jsonArray.optJSONObject(i);
                if(jsonItem == null || jsonItem.length() <= 0)
                {
                    continue;
                }
                infoJson.promotionRuleList.add(UseRule.deserialize(jsonItem));
            }
        }
        if(!jsonObject.isNull("useRuleDesc"))
        {
            infoJson.useRuleDesc = jsonObject.optString("useRuleDesc", null);
        }
        if(!jsonObject.isNull("pcSubjectId"))
        {
            infoJson.pcSubjectId = jsonObject.optString("pcSubjectId", null);
        }
        if(!jsonObject.isNull("mobileSubjectId"))
        {
            infoJson.mobileSubjectId = jsonObject.optString("mobileSubjectId", null);
        }
        
        if(!jsonObject.isNull("operateDesc"))
        {
        	infoJson.operateDesc = jsonObject.optString("operateDesc", null);
        }
        return infoJson;
    }

    public JSONObject serialize() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        // The id is always written, so an instance with every field unset serializes to {"id":0},
        // which is non-empty and deserializes back to a Promotion rather than null.
        jsonObject.put("id", id);
        if(type != null)
        {
            jsonObject.put("type", type);
        }
        if(typeDesc != null)
        {
            jsonObject.put("typeDesc", typeDesc);
        }
        if(title != null)
        {
            jsonObject.put("title", title);
        }
        if(promotionRuleList != null)
        {
            JSONArray promotionRuleListArray = new JSONArray();
            for(Object itemObject : promotionRuleList)
            {
                UseRule item = (UseRule) itemObject;
                // Null elements are dropped before each rule is serialized.
                if(item == null)
                {
                    continue;
                }
                promotionRuleListArray.put(item.serialize());
            }
            jsonObject.put("promotionRuleList", promotionRuleListArray);
        }
        if(useRuleDesc != null)
        {
            jsonObject.put("useRuleDesc", useRuleDesc);
        }
        if(pcSubjectId != null)
        {
            jsonObject.put("pcSubjectId", pcSubjectId);
        }
        if(mobileSubjectId != null)
        {
            jsonObject.put("mobileSubjectId", mobileSubjectId);
        }
        if(operateDesc != null) 
        {
        	jsonObject.put("operateDesc", operateDesc);
        }
        return jsonObject;
    }
}
