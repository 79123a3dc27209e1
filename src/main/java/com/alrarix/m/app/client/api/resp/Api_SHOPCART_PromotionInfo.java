/*
 * Holds a discount amount and a list of promotions, converting each list entry through
 * Api_SHOPCART_Promotion so that deserialize and serialize walk the nested promotion and rule
 * objects in one pass.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_SHOPCART_PromotionInfo {
	  public int discountPrice;
	  public List<Api_SHOPCART_Promotion> promotionList;
	  public static Api_SHOPCART_PromotionInfo deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_SHOPCART_PromotionInfo deserialize(JSONObject jso) throws JSONException {
		  Api_SHOPCART_PromotionInfo obj = null;
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_SHOPCART_PromotionInfo();
			    // A missing or non-numeric discountPrice becomes 0, and serialize always writes it
			    // back, so absent and zero look the same after a round trip.
			    obj.discountPrice=jso.optInt("discountPrice");
			    JSONArray promotionList_array = jso.optJSONArray("promotionList");
			    if(promotionList_array != null) {
			    	int count = promotionList_array.length();
			    	obj.promotionList = new ArrayList(count);
			    	for(int i=0; i<count; i++) {
		    			JSONObject jsop = promotionList_array.optJSONObject(i);
				    	// The empty-object check matches the one in
				    	// Api_SHOPCART_Promotion.deserialize, which would return null for {}, so
				    	// no null entries reach the list.
				    	if(jsop != null && jsop.length() > 0)
				    		obj.promotionList.add(Api_SHOPCART_Promotion.deserialize(jsop));
					}
				}
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  jso.put("discountPrice", discountPrice);
		  if(promotionList != null) {
			  JSONArray promotionList_array = new JSONArray();
			  for(Api_SHOPCART_Promotion value : promotionList) {
				  if(value != null)
					  promotionList_array.put(value.serialize());
			  }
			  jso.put("promotionList", promotionList_array);
		  }
		  return jso;
	  }
}
