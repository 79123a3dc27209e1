/*
 * Carries upgrade data for the app, six strings including a download address, version and
 * checksum, plus a list of per-module entries, and converts it all to and from JSON. Module
 * entries go through Api_USER_ModuleUpgradeInfo.deserialize and serialize, so one call here
 * handles the nested list too.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_AppUpgradeInfo {
	  public String state;
	  public String downloadUrl;
	  public String version;
	  public String versionName;
	  public String info;
	  public String checkSum;
	  public List<Api_USER_ModuleUpgradeInfo> modules;
	  public static Api_USER_AppUpgradeInfo deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_USER_AppUpgradeInfo deserialize(JSONObject jso) throws JSONException {
		  Api_USER_AppUpgradeInfo obj = null;
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_USER_AppUpgradeInfo();
			    // Each string field is read only when present and not JSON null, so a missing key
			    // and null both leave the field null.
			    if(!jso.isNull("state")) obj.state=jso.optString("state", null);
			    if(!jso.isNull("downloadUrl")) obj.downloadUrl=jso.optString("downloadUrl", null);
			    if(!jso.isNull("version")) obj.version=jso.optString("version", null);
			    if(!jso.isNull("versionName")) obj.versionName=jso.optString("versionName", null);
			    if(!jso.isNull("info")) obj.info=jso.optString("info", null);
			    if(!jso.isNull("checkSum")) obj.checkSum=jso.optString("checkSum", null);
			    JSONArray modules_array = jso.optJSONArray("modules");
			    if(modules_array != null) {
			    	int count = modules_array.length();
			    	obj.modules = new ArrayList(count);
			    	for(int i=0; i<count; i++) {
		    			JSONObject jsop = modules_array.optJSONObject(i);
				    	// Non-object and empty module entries are dropped, so [] and [{}] both
				    	// give an empty list, while a missing modules key leaves the list null.
				    	if(jsop != null && jsop.length() > 0)
				    		obj.modules.add(Api_USER_ModuleUpgradeInfo.deserialize(jsop));
					}
				}
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  if(state != null) jso.put("state", state);
		  if(downloadUrl != null) jso.put("downloadUrl", downloadUrl);
		  if(version != null) jso.put("version", version);
		  if(versionName != null) jso.put("versionName", versionName);
		  if(info != null) jso.put("info", info);
		  if(checkSum != null) jso.put("checkSum", checkSum);
		  // Null module entries are skipped, and every string field is omitted from the output
		  // when null.
		  if(modules != null) {
			  JSONArray modules_array = new JSONArray();
			  for(Api_USER_ModuleUpgradeInfo value : modules) {
				  if(value != null)
					  modules_array.put(value.serialize());
			  }
			  jso.put("modules", modules_array);
		  }
		  return jso;
	  }
}
