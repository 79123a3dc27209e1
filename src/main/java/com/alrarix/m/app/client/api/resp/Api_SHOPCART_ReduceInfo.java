/*
 * Pairs a reduction amount with the rule applied and the promotion it came from, parsing and
 * writing both nested objects through their own deserialize and serialize methods.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_SHOPCART_ReduceInfo {
	  public int reducePrice;
	  public Api_SHOPCART_PromotionRule useRule;
	  public Api_SHOPCART_Promotion promotion;
	  public static Api_SHOPCART_ReduceInfo deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_SHOPCART_ReduceInfo deserialize(JSONObject jso) throws JSONException {
		  Api_SHOPCART_ReduceInfo obj = null;
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_SHOPCART_ReduceInfo();
			    obj.reducePrice=jso.optInt("reducePrice");
			    // optJSONObject returns null when the key is missing or not an object, and the
			    // nested deserialize then returns null, as it also does for {}, leaving the field
			    // null.
			    obj.useRule=Api_SHOPCART_PromotionRule.deserialize(jso.optJSONObject("useRule"));
			    obj.promotion=Api_SHOPCART_Promotion.deserialize(jso.optJSONObject("promotion"));
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  jso.put("reducePrice", reducePrice);
		  if(useRule != null) jso.put("useRule", useRule.serialize());
		  if(promotion != null) jso.put("promotion", promotion.serialize());
		  return jso;
	  }
}
