/*
 * Converts one promotion rule, two ints and a description string, to and from JSON; it is the
 * innermost type reached from Api_SHOPCART_Promotion and Api_SHOPCART_ReduceInfo.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_SHOPCART_PromotionRule {
	  public int limit;
	  public int preferential;
	  public String ruleDesc;
	  public static Api_SHOPCART_PromotionRule deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_SHOPCART_PromotionRule deserialize(JSONObject jso) throws JSONException {
		  Api_SHOPCART_PromotionRule obj = null;
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_SHOPCART_PromotionRule();
			    // Missing or non-numeric values become 0 here.
			    obj.limit=jso.optInt("limit");
			    obj.preferential=jso.optInt("preferential");
			    // isNull is true for both a missing key and JSON null, leaving ruleDesc null in
			    // either case.
			    if(!jso.isNull("ruleDesc")) obj.ruleDesc=jso.optString("ruleDesc", null);
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  jso.put("limit", limit);
		  jso.put("preferential", preferential);
		  if(ruleDesc != null) jso.put("ruleDesc", ruleDesc);
		  return jso;
	  }
}
