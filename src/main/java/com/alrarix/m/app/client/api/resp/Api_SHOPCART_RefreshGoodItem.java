/*
 * Converts an item reference with a selection flag to and from JSON: the flag is an int that
 * defaults to 0 when missing and is always written, while the two id strings are read only when
 * present and non-null and written only when set.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_SHOPCART_RefreshGoodItem {
	  public int isSelected;
	  public String itemId;
	  public String mainItemId;
	  public static Api_SHOPCART_RefreshGoodItem deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_SHOPCART_RefreshGoodItem deserialize(JSONObject jso) throws JSONException {
		  Api_SHOPCART_RefreshGoodItem obj = null;
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_SHOPCART_RefreshGoodItem();
			    obj.isSelected=jso.optInt("isSelected");
			    if(!jso.isNull("itemId")) obj.itemId=jso.optString("itemId", null);
			    // mainItemId is handled independently of itemId; either may be null.
			    if(!jso.isNull("mainItemId")) obj.mainItemId=jso.optString("mainItemId", null);
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  jso.put("isSelected", isSelected);
		  if(itemId != null) jso.put("itemId", itemId);
		  if(mainItemId != null) jso.put("mainItemId", mainItemId);
		  return jso;
	  }
}
