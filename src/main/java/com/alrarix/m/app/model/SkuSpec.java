/*
 * Pairs a spec name with one nested SkuSpecValue and converts both to and from an org.json object,
 * passing the spec key to SkuSpecValue's deserialize and serialize.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuSpec
{
	public SkuSpec()
	{

	}

	public String specName;
	public SkuSpecValue spec;
	
	public static SkuSpec deserialize(String jsonString)
	throws JSONException
	{
		if (jsonString != null && !jsonString.isEmpty())
		{
			SkuSpec result = null;
	
			JSONObject jsonObj = new JSONObject(jsonString);
			
			result = SkuSpec.deserialize(jsonObj);
	    	
			return result;
		}
		else
		{
			return null;
		}
	}
	
	public static SkuSpec deserialize(JSONObject jsonObj)
	{
		// Null or an object with no keys gives null.
		if (jsonObj == null || jsonObj.length() <= 0)
		{
			return null;
		}
		
		SkuSpec result = null;
		
		result = new SkuSpec();
		if (!jsonObj.isNull("specName"))
		{
			result.specName = jsonObj.optString("specName", null);
		}
		
		// A missing, non-object or empty spec leaves spec null, while specName is still read.
		JSONObject specJsonObj = jsonObj.optJSONObject("spec");
		result.spec = SkuSpecValue.deserialize(specJsonObj);
		
		return result;
	}
	
	public JSONObject serialize()
	throws JSONException
	{
		JSONObject postData = new JSONObject();

		if (specName != null)
		{
			postData.put("specName", specName);
		}
		// A null spec omits the key rather than writing JSON null.
		if (spec != null)
		{
			postData.put("spec", spec.serialize());
		}
		
		return postData;
	}
}
