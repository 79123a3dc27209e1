/*
 * Wraps a single string under the key value, converting it to and from JSON.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_StringResp {
	  public String value;
	  public static Api_StringResp deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_StringResp deserialize(JSONObject jso) throws JSONException {
		  Api_StringResp obj = null;
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_StringResp();
			    // A missing key or JSON null leaves value null, and serialize then writes {},
			    // which deserialize reads back as null.
			    if(!jso.isNull("value")) obj.value=jso.optString("value", null);
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  if(value != null) jso.put("value", value);
		  return jso;
	  }
}
