/*
 * Holds one limit entry for cart goods, a type string and a description, converted to and from
 * JSON.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class 	Api_SHOPCART_LimitDesc
{
	public String type;
	public String desc;

	public static Api_SHOPCART_LimitDesc deserialize(String jsonstr) throws JSONException
	{
		return (jsonstr == null || jsonstr.isEmpty() ? (Api_SHOPCART_LimitDesc) null : deserialize(new JSONObject(jsonstr)));
	}

	public static Api_SHOPCART_LimitDesc deserialize(JSONObject json) throws JSONException
	{
		// An empty object returns null; the cart goods list skips empty elements before it ever
		// calls this.
		if ((json == null) || (json.length() <= 0))
		{
			return null;
		}

		Api_SHOPCART_LimitDesc u = new Api_SHOPCART_LimitDesc();

		if (!json.isNull("type"))
		{
			u.type = json.optString("type", null);
		}
		if (!json.isNull("desc"))
		{
			u.desc = json.optString("desc", null);
		}

		return u;
	}

	public JSONObject serialize() throws JSONException
	{
		JSONObject jo = new JSONObject();

		// Both fields are written only when non-null, so an entry with both fields null serializes
		// to {}.
		if (type != null)
		{
			jo.put("type", type);
		}
		if (desc != null)
		{
			jo.put("desc", desc);
		}

		return jo;
	}
}
