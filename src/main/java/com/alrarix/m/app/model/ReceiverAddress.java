/*
 * Converts a delivery address between its public fields and an org.json object keyed by the same
 * names: two long ids and eleven strings. The String overload parses text and delegates to the
 * JSONObject overload, which reads each key on its own, so any subset may be missing. serialize
 * always writes both ids and writes each string only when non-null.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverAddress
{
	public ReceiverAddress()
	{

	}

	public long addrId;
	public String nationName;
	public String provinceName;
	public String cityName;
	public String regionName;
	public String detail;
	public String recName;
	public String mobile;
	public String telephone;
	public String zipCode;
	public String certType;
	public String certNo;
	public long recId;
	
	/**
	 * Null or empty text returns null; malformed text throws JSONException from the JSONObject
	 * constructor.
	 */
	public static ReceiverAddress deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			ReceiverAddress result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = ReceiverAddress.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static ReceiverAddress deserialize(JSONObject jsonObj)
	{
		// Null or an object with no keys returns null rather than an empty address.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		ReceiverAddress result = null;
		
		result = new ReceiverAddress();
		// Ids are read as long; a missing or non-numeric id reads as 0, which serialize then
		// writes back as 0 rather than omitting.
		result.addrId = jsonObj.optLong("addrId");
		// Each isNull guard leaves its field null for an absent key or JSON null, so a partial
		// address holds nulls only where data was absent.
		if (!jsonObj.isNull("nationName"))
		{
			result.nationName = jsonObj.optString("nationName", null);
		}
		if (!jsonObj.isNull("provinceName"))
		{
			result.provinceName = jsonObj.optString("provinceName", null);
		}
		if (!jsonObj.isNull("cityName"))
		{
			result.cityName = jsonObj.optString("cityName", null);
		}
		if (!jsonObj.isNull("regionName"))
		{
			result.regionName = jsonObj.optString("regionName", null);
		}
		if (!jsonObj.isNull("detail"))
		{
			result.detail = jsonObj.optString("detail", null);
		}
		if (!jsonObj.isNull("recName"))
		{
			result.recName = jsonObj.optString("recName", null);
		}
		if (!jsonObj.isNull("mobile"))
		{
			result.mobile = jsonObj.optString("mobile", null);
		}
		if (!jsonObj.isNull("telephone"))
		{
			result.telephone = jsonObj.optString("telephone", null);
		}
		// A zipCode sent as a JSON number is read as its text, so 10001 becomes "10001".
		if (!jsonObj.isNull("zipCode"))
		{
			result.zipCode = jsonObj.optString("zipCode", null);
		}
		if (!jsonObj.isNull("certType"))
		{
			result.certType = jsonObj.optString("certType", null);
		}
		if (!jsonObj.isNull("certNo"))
		{
			result.certNo = jsonObj.optString("certNo", null);
		}
		result.recId = jsonObj.optLong("recId");
		
		return result;
	}

	public JSONObject serialize()
	throws JSONException
	{
		// Empty strings are still written, since only null fields are omitted.
		JSONObject postData = new JSONObject();

		postData.put("addrId", addrId);
		if (nationName != null)
		{
			postData.put("nationName", nationName);
		}
		if (provinceName != null)
		{
			postData.put("provinceName", provinceName);
		}
		if (cityName != null)
		{
			postData.put("cityName", cityName);
		}
		if (regionName != null)
		{
			postData.put("regionName", regionName);
		}
		if (detail != null)
		{
			postData.put("detail", detail);
		}
		if (recName != null)
		{
			postData.put("recName", recName);
		}
		if (mobile != null)
		{
			postData.put("mobile", mobile);
		}
		if (telephone != null)
		{
			postData.put("telephone", telephone);
		}
		if (zipCode != null)
		{
			postData.put("zipCode", zipCode);
		}
		if (certType != null)
		{
			postData.put("certType", certType);
		}
		if (certNo != null)
		{
			postData.put("certNo", certNo);
		}
		postData.put("recId", recId);
		
		return postData;
	}
}
