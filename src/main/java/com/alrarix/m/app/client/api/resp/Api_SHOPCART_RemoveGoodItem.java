/*
 * Converts a pair of item id strings to and from JSON, without any numeric field.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_SHOPCART_RemoveGoodItem {
	  public String itemId;
	  public String mainItemId;
	  public static Api_SHOPCART_RemoveGoodItem deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_SHOPCART_RemoveGoodItem deserialize(JSONObject jso) throws JSONException {
		  Api_SHOPCART_RemoveGoodItem obj = null;
		  // Even an object holding only unrelated keys yields an instance with both ids null,
		  // since only {} is rejected.
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_SHOPCART_RemoveGoodItem();
			    if(!jso.isNull("itemId")) obj.itemId=jso.optString("itemId", null);
			    if(!jso.isNull("mainItemId")) obj.mainItemId=jso.optString("mainItemId", null);
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  if(itemId != null) jso.put("itemId", itemId);
		  if(mainItemId != null) jso.put("mainItemId", mainItemId);
		  // With both ids null the result is an empty JSON object, which deserialize would turn
		  // back into null.
		  return jso;
	  }
}
