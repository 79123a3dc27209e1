/*
 * Holds one spec name and value pair for cart goods, mapped to and from JSON; both fields are
 * optional strings.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class 	Api_SHOPCART_GoodSpecValue
{
	public String specName;
	public String value;

	public static Api_SHOPCART_GoodSpecValue deserialize(String jsonstr) throws JSONException
	{
		return (jsonstr == null || jsonstr.isEmpty() ? (Api_SHOPCART_GoodSpecValue) null : deserialize(new JSONObject(jsonstr)));
	}

	public static Api_SHOPCART_GoodSpecValue deserialize(JSONObject json) throws JSONException
	{
		if ((json == null) || (json.length() <= 0))
		{
			return null;
		}

		Api_SHOPCART_GoodSpecValue u = new Api_SHOPCART_GoodSpecValue();

		// An absent key or JSON null leaves the field null; a non-string value is stored as its
		// text.
		if (!json.isNull("specName"))
		{
			u.specName = json.optString("specName", null);
		}
		if (!json.isNull("value"))
		{
			u.value = json.optString("value", null);
		}

		return u;
	}

	public JSONObject serialize() throws JSONException
	{
		JSONObject jo = new JSONObject();

		// Null fields are left out, so an object with both fields null serializes to {}, which
		// deserialize turns back into null.
		if (specName != null)
		{
			jo.put("specName", specName);
		}
		if (value != null)
		{
			jo.put("value", value);
		}

		return jo;
	}
}
