/*
 * Models a whole cart response: counts, an order flag, an error code and message, limits, a list
 * of scope groups and a fee item. deserialize parses the top level and hands each scope group to
 * Api_SHOPCART_ScopeGroupInfo and the fee object to Api_SHOPCART_CartFeeItem, so one call builds
 * the full tree of groups, items and promotions; serialize reverses the walk.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_SHOPCART_ShopCart {
	  public int totalNum;
	  public int canOrder;
	  public long errorCode;
	  public String errorDesc;
	  public List<Api_SHOPCART_ScopeGroupInfo> scopeGroups;
	  public Api_SHOPCART_CartFeeItem cartFeeItem;
	  public int limitAmount;
	  public int limitGoodsNum;
	  public static Api_SHOPCART_ShopCart deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_SHOPCART_ShopCart deserialize(JSONObject jso) throws JSONException {
		  Api_SHOPCART_ShopCart obj = null;
		  // An empty object returns null, so a caller checking errorCode must null-check the
		  // result first.
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_SHOPCART_ShopCart();
			    obj.totalNum=jso.optInt("totalNum");
			    obj.canOrder=jso.optInt("canOrder");
			    // errorCode is read as a long and defaults to 0 when missing.
			    obj.errorCode=jso.optLong("errorCode");
			    if(!jso.isNull("errorDesc")) obj.errorDesc=jso.optString("errorDesc", null);
			    JSONArray scopeGroups_array = jso.optJSONArray("scopeGroups");
			    if(scopeGroups_array != null) {
			    	int count = scopeGroups_array.length();
			    	obj.scopeGroups = new ArrayList(count);
			    	for(int i=0; i<count; i++) {
		    			JSONObject jsop = scopeGroups_array.optJSONObject(i);
				    	if(jsop != null && jsop.length() > 0)
				    		obj.scopeGroups.add(Api_SHOPCART_ScopeGroupInfo.deserialize(jsop));
					}
				}
			    // optJSONObject passes null to Api_SHOPCART_CartFeeItem.deserialize when
			    // cartFeeItem is missing or not an object.
			    obj.cartFeeItem=Api_SHOPCART_CartFeeItem.deserialize(jso.optJSONObject("cartFeeItem"));
			    obj.limitAmount=jso.optInt("limitAmount");
			    obj.limitGoodsNum=jso.optInt("limitGoodsNum");
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  jso.put("totalNum", totalNum);
		  jso.put("canOrder", canOrder);
		  jso.put("errorCode", errorCode);
		  if(errorDesc != null) jso.put("errorDesc", errorDesc);
		  if(scopeGroups != null) {
			  JSONArray scopeGroups_array = new JSONArray();
			  for(Api_SHOPCART_ScopeGroupInfo value : scopeGroups) {
				  if(value != null)
					  scopeGroups_array.put(value.serialize());
			  }
			  jso.put("scopeGroups", scopeGroups_array);
		  }
		  if(cartFeeItem != null) jso.put("cartFeeItem", cartFeeItem.serialize());
		  // The two limits are written even when 0, so an absent limit in the input comes back as
		  // an explicit 0.
		  jso.put("limitAmount", limitAmount);
		  jso.put("limitGoodsNum", limitGoodsNum);
		  return jso;
	  }
}
