/*
 * Converts a fee breakdown between public fields and a JSON object with org.json.
 * deserialize(JSONObject) reads five int amounts, each defaulting to 0, and builds three lists
 * whose elements are all parsed by ReduceInfo.deserialize. serialize() writes every int and writes
 * each non-null list back out through ReduceInfo.serialize. The three lists use identical code, so
 * they share one element type and one skipping rule. No relation between the amounts is computed
 * or checked; the class only carries what the JSON supplies.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every list field holds ReduceInfo objects only; serialize casts each element, so any other type
 * throws ClassCastException.
 */
public class OrderFee2
{
    /**
     * 商品总额
     */
    public int goodsTotalFee;

    /**
     * 总优惠金额
     */
    public int discountFee;

    /**
     * 多重优惠说明
     */
    public List reduceInfos;
    
    /**
     * 新人专享优惠说明
     */
    public List firstOrderInfos;

    /**
     * 邮费优惠信息
     */
    public List reductPostageInfos;

    /**
     * 物流费
     */
    public int logisticsFee;

    /**
     * 税费
     */
    public int taxFee;

	/**
     * 实付总额
     */
    public int actualTotalFee;

    /**
     * Null or empty text returns null; text that is not a JSON object throws JSONException.
     */
    public static OrderFee2 deserialize(String strJsonObject) throws JSONException
    {
    	if (strJsonObject == null || strJsonObject.isEmpty())
    	{
    		return null;
    	}
    	JSONObject jsonObject = new JSONObject(strJsonObject);
        return deserialize(jsonObject);
    }
    
    public static OrderFee2 deserialize(JSONObject jsonObject)
    {
        // {} yields null rather than an object with zero fees.
        if (jsonObject == null || jsonObject.length() <= 0)
        {
            return null;
        }
        
        OrderFee2 infoJson = new OrderFee2();
        // optInt yields 0 for a missing or non-numeric amount, so an absent fee is
        // indistinguishable from a zero fee.
        infoJson.goodsTotalFee = jsonObject.optInt("goodsTotalFee");
        infoJson.discountFee = jsonObject.optInt("discountFee");
        
        // Elements that are not objects, or are empty objects, are skipped; for example
        // [{"reducePrice":5},null,{}] gives a one-element list. A missing key leaves the field
        // null, while [] gives an empty list.
        JSONArray reductInfoArray = jsonObject.optJSONArray("reduceInfos");
        if(reductInfoArray != null)
        {
            int nSize = reductInfoArray.length();
            infoJson.reduceInfos = new ArrayList(nSize);
            for(int i = 0; i < nSize; i++)
            {
                JSONObject jsonItem = reductInfoArray.optJSONObject(i);
                if(jsonItem == null || jsonItem.length() <= 0)
                {
                    continue;
                }
                infoJson.reduceInfos.add(ReduceInfo.deserialize(jsonItem));
            }
        }
        
        // Uses the same element type and skipping rule as reduceInfos.
        JSONArray firstOrderInfosArray = jsonObject.optJSONArray("firstOrderInfos");
        if(firstOrderInfosArray != null)
        {
            int nSize = firstOrderInfosArray.length();
            infoJson.firstOrderInfos = new ArrayList(nSize);
            for(int i = 0; i < nSize; i++)
            {
                JSONObject jsonItem = firstOrderInfosArray.optJSONObject(i);
                if(jsonItem == null || jsonItem.length() <= 0)
                {
                    continue;
                }
                infoJson.firstOrderInfos.add(ReduceInfo.deserialize(jsonItem));
            }
        }
        
        // Uses the same element type and skipping rule as reduceInfos.
        JSONArray reductPostageInfosArray = jsonObject.optJSONArray("reductPostageInfos");
        if(reductPostageInfosArray != null)
        {
            int nSize = reductPostageInfosArray.length();
            infoJson.reductPostageInfos = new ArrayList(nSize);
            for(int i = 0; i < nSize; i++)
            {
                JSONObject jsonItem = reductPostageInfosArray.optJSONObject(i);
                if(jsonItem == null || jsonItem.length() <= 0)
                {
                    continue;
                }
                infoJson.reductPostageInfos.add(ReduceInfo.deserialize(jsonItem));
            }
        }
        
        
        infoJson.logisticsFee = jsonObject.optInt("logisticsFee");
        infoJson.taxFee = jsonObject.optInt("taxFee");
        infoJson.actualTotalFee = jsonObject.optInt("actualTotalFee");
        return infoJson;
    }

    /**
     * All five ints are always written, so the output is never {} and a round trip always gives
     * back a non-null object.
     */
    public JSONObject serialize() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goodsTotalFee", goodsTotalFee);
        jsonObject.put("discountFee", discountFee);
        
        if(reduceInfos != null)
        {
            JSONArray jsonArrayItem = new JSONArray();
            for(Object itemObject : reduceInfos)
            {
                ReduceInfo item = (ReduceInfo) itemObject;
                // Null elements are dropped, so the JSON array can be shorter than the list.
                if(item == null)
                {
                    continue;
                }
                jsonArrayItem.put(item.serialize());
            }
            // An empty list still writes [], which keeps the difference between absent and empty
            // across a round trip.
            jsonObject.put("reduceInfos", jsonArrayItem);
        }
        
        if(firstOrderInfos != null)
        {
            JSONArray jsonArrayItem = new JSONArray();
            for(Object itemObject : firstOrderInfos)
            {
                ReduceInfo item = (ReduceInfo) itemObject;
                if(item == null)
                {
                    continue;
                }
                jsonArrayItem.put(item.serialize());
            }
            jsonObject.put("firstOrderInfos", jsonArrayItem);
        }
        
        if(reductPostageInfos != null)
        {
            JSONArray jsonArrayItem = new JSONArray();
            for(Object itemObject : reductPostageInfos)
            {
                ReduceInfo item = (ReduceInfo) itemObject;
                if(item == null)
                {
                    continue;
                }
                jsonArrayItem.put(item.serialize());
            }
            jsonObject.put("reductPostageInfos", jsonArrayItem);
        }
        
        jsonObject.put("logisticsFee", logisticsFee);
        jsonObject.put("taxFee", taxFee);
        jsonObject.put("actualTotalFee", actualTotalFee);

        return jsonObject;
    }
}
