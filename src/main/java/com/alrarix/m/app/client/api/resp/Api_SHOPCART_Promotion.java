/*
 * Converts one promotion between JSON and public fields, delegating each entry of the rule list to
 * Api_SHOPCART_PromotionRule; deserialize reads the object and serialize writes it back, leaving
 * out null strings and a null list but always writing the id.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_SHOPCART_Promotion {
	  public long id;
	  public String type;
	  public List<Api_SHOPCART_PromotionRule> promotionRuleList;
	  public String useRuleDesc;
	  public static Api_SHOPCART_Promotion deserialize(String jsonStr) throws JSONException {
		  // Null or empty text returns null without parsing; malformed text makes the JSONObject
		  // constructor throw JSONException.
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_SHOPCART_Promotion deserialize(JSONObject jso) throws JSONException {
		  Api_SHOPCART_Promotion obj = null;
		  // An empty object {} returns null rather than an instance with defaults.
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_SHOPCART_Promotion();
			    obj.id=jso.optLong("id");
			    if(!jso.isNull("type")) obj.type=jso.optString("type", null);
			    JSONArray promotionRuleList_array = jso.optJSONArray("promotionRuleList");
			    if(promotionRuleList_array != null) {
			    	int count = promotionRuleList_array.length();
			    	obj.promotionRuleList = new ArrayList(count);
			    	for(int i=0; i<count; i++) {
		    			JSONObject jsop = promotionRuleList_array.optJSONObject(i);
				    	// Non-object and empty entries are skipped, so [{...}, 5, {}] yields a
				    	// one-rule list.
				    	if(jsop != null && jsop.length() > 0)
				    		obj.promotionRuleList.add(Api_SHOPCART_PromotionRule.deserialize(jsop));
					}
				}
			    if(!jso.isNull("useRuleDesc")) obj.useRuleDesc=jso.optString("useRuleDesc", null);
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  jso.put("id", id);
		  if(type != null) jso.put("type", type);
		  if(promotionRuleList != null) {
			  JSONArray promotionRuleList_array = new JSONArray();
			  for(Api_SHOPCART_PromotionRule value : promotionRuleList) {
				  // Null rules are dropped rather than written as JSON null.
				  if(value != null)
					  promotionRuleList_array.put(value.serialize());
			  }
			  jso.put("promotionRuleList", promotionRuleList_array);
		  }
		  if(useRuleDesc != null) jso.put("useRuleDesc", useRuleDesc);
		  return jso;
	  }
}
