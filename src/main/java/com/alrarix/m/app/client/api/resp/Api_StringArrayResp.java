/*
 * Wraps a list of strings under the key value, converting it to and from JSON.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_StringArrayResp {
	  public List<String> value;
	  public static Api_StringArrayResp deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_StringArrayResp deserialize(JSONObject jso) throws JSONException {
		  Api_StringArrayResp obj = null;
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_StringArrayResp();
			    JSONArray value_array = jso.optJSONArray("value");
			    if(value_array != null) {
			    	int count = value_array.length();
			    	obj.value = new ArrayList(count);
			    	for(int i=0; i<count; i++) {
			    	// Each element adds exactly one entry, so the list size equals i here and
			    	// add(i, null) appends; JSON nulls thus keep their positions, e.g. ["a", null]
			    	// gives a list of "a" then null.
			    	if(!value_array.isNull(i))
			    		obj.value.add(value_array.optString(i, null));
			    	else
			    		obj.value.add(i, null);
					}
				}
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  if(value != null) {
			  JSONArray value_array = new JSONArray();
			  // Inside the loop, value names the current element; the list iterated is the field.
			  for(String value : value) {
				  value_array.put(value);
			  }
			  jso.put("value", value_array);
		  }
		  return jso;
	  }
}
