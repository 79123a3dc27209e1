/*
 * Maps a stock record of one long id and three int fields, p, m and stk, between JSON and public
 * fields; each missing or unparseable key reads as 0, and every field is always written back.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuStock {
	public long id;
	public int p;
	public int m;
	public int stk;
	
	public static SkuStock deserialize(String json) throws JSONException {
		return ((json == null) || json.isEmpty()) ? null : deserialize(new JSONObject(json));
	}
	
	public static SkuStock deserialize(JSONObject jsonObject) {
		// A null or key-less object returns null instead of an all-zero SkuStock.
		if ((jsonObject == null) || (jsonObject.length() <= 0))
			return null;
		
		SkuStock value = new SkuStock();
		
		value.id = jsonObject.optLong("id");
		
		value.p = jsonObject.optInt("p");
		
		value.m = jsonObject.optInt("m");
		
		value.stk = jsonObject.optInt("stk");
		
		return value;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		jsonObject.put("id", id);
		
		jsonObject.put("p", p);
		
		jsonObject.put("m", m);
		
		jsonObject.put("stk", stk);
		
		return jsonObject;
	}
}
