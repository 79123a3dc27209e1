/*
 * Groups cart items under a scope with a promotion description and an Api_SHOPCART_PromotionInfo,
 * and converts the whole group to and from JSON. Each item in goodItemList goes through
 * Api_SHOPCART_CartGoodItem.deserialize and serialize, and the promotion info through its own
 * pair, so one call here walks the items, promotions and rules beneath it.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_SHOPCART_ScopeGroupInfo {
	  public String scope;
	  public String promotionDesc;
	  public List<Api_SHOPCART_CartGoodItem> goodItemList;
	  public Api_SHOPCART_PromotionInfo promotionInfo;
	  public static Api_SHOPCART_ScopeGroupInfo deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_SHOPCART_ScopeGroupInfo deserialize(JSONObject jso) throws JSONException {
		  Api_SHOPCART_ScopeGroupInfo obj = null;
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_SHOPCART_ScopeGroupInfo();
			    if(!jso.isNull("scope")) obj.scope=jso.optString("scope", null);
			    if(!jso.isNull("promotionDesc")) obj.promotionDesc=jso.optString("promotionDesc", null);
			    JSONArray goodItemList_array = jso.optJSONArray("goodItemList");
			    if(goodItemList_array != null) {
			    	int count = goodItemList_array.length();
			    	obj.goodItemList = new ArrayList(count);
			    	for(int i=0; i<count; i++) {
		    			JSONObject jsop = goodItemList_array.optJSONObject(i);
				    	// Non-object or empty entries are left out, so list indexes need not match
				    	// positions in the JSON array.
				    	if(jsop != null && jsop.length() > 0)
				    		obj.goodItemList.add(Api_SHOPCART_CartGoodItem.deserialize(jsop));
					}
				}
			    // Receives null when the key is missing or not an object, leaving promotionInfo
			    // null.
			    obj.promotionInfo=Api_SHOPCART_PromotionInfo.deserialize(jso.optJSONObject("promotionInfo"));
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  if(scope != null) jso.put("scope", scope);
		  if(promotionDesc != null) jso.put("promotionDesc", promotionDesc);
		  if(goodItemList != null) {
			  JSONArray goodItemList_array = new JSONArray();
			  for(Api_SHOPCART_CartGoodItem value : goodItemList) {
				  if(value != null)
					  goodItemList_array.put(value.serialize());
			  }
			  // A list that is non-null but empty still writes an empty array, unlike a null list,
			  // which omits the key.
			  jso.put("goodItemList", goodItemList_array);
		  }
		  if(promotionInfo != null) jso.put("promotionInfo", promotionInfo.serialize());
		  return jso;
	  }
}
