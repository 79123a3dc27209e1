/*
 * Converts an invite code record, two ids, a code, a channel and a use status, to and from JSON,
 * with the numbers always written and the strings written only when set.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_USER_InviteCodeInfo {
	  public long id;
	  public String invitationCode;
	  public String inviteChannel;
	  public long inviteUserId;
	  public int useStatus;
	  public static Api_USER_InviteCodeInfo deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_USER_InviteCodeInfo deserialize(JSONObject jso) throws JSONException {
		  Api_USER_InviteCodeInfo obj = null;
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_USER_InviteCodeInfo();
			    // Both ids are read as longs and default to 0 when missing or non-numeric, as
			    // useStatus does as an int.
			    obj.id=jso.optLong("id");
			    if(!jso.isNull("invitationCode")) obj.invitationCode=jso.optString("invitationCode", null);
			    if(!jso.isNull("inviteChannel")) obj.inviteChannel=jso.optString("inviteChannel", null);
			    obj.inviteUserId=jso.optLong("inviteUserId");
			    obj.useStatus=jso.optInt("useStatus");
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  jso.put("id", id);
		  if(invitationCode != null) jso.put("invitationCode", invitationCode);
		  if(inviteChannel != null) jso.put("inviteChannel", inviteChannel);
		  jso.put("inviteUserId", inviteUserId);
		  // useStatus is written even when 0, so the output cannot show whether the input had it.
		  jso.put("useStatus", useStatus);
		  return jso;
	  }
}
