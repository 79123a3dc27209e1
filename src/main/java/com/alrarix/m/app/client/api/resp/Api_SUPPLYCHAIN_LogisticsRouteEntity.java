/*
 * Converts one logistics tracking entry, an order id, event time, carrier code, mail number,
 * position and remark, to and from JSON, keeping every string field optional and the time always
 * present.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_SUPPLYCHAIN_LogisticsRouteEntity {
	  public String orderId;
	  public long eventTime;
	  public String carrierCode;
	  public String mailNo;
	  public String position;
	  public String remark;
	  public static Api_SUPPLYCHAIN_LogisticsRouteEntity deserialize(String jsonStr) throws JSONException {
		  return jsonStr != null && !jsonStr.isEmpty() ? deserialize(new JSONObject(jsonStr)) : null;
	  }
	  public static Api_SUPPLYCHAIN_LogisticsRouteEntity deserialize(JSONObject jso) throws JSONException {
		  Api_SUPPLYCHAIN_LogisticsRouteEntity obj = null;
		  // Only null or {} give null; any other object yields an instance.
		  if(jso != null && jso.length() > 0) {
			    obj = new Api_SUPPLYCHAIN_LogisticsRouteEntity();
			    if(!jso.isNull("orderId")) obj.orderId=jso.optString("orderId", null);
			    // eventTime is a plain long that reads as 0 when the key is missing; the code does
			    // not interpret it further.
			    obj.eventTime=jso.optLong("eventTime");
			    if(!jso.isNull("carrierCode")) obj.carrierCode=jso.optString("carrierCode", null);
			    if(!jso.isNull("mailNo")) obj.mailNo=jso.optString("mailNo", null);
			    if(!jso.isNull("position")) obj.position=jso.optString("position", null);
			    if(!jso.isNull("remark")) obj.remark=jso.optString("remark", null);
			}
		  return obj;
	   }
	  
	  public JSONObject serialize() throws JSONException {
		  JSONObject jso = new JSONObject();
		  if(orderId != null) jso.put("orderId", orderId);
		  // eventTime is written even when 0, so a round trip turns an absent time into an
		  // explicit 0.
		  jso.put("eventTime", eventTime);
		  if(carrierCode != null) jso.put("carrierCode", carrierCode);
		  if(mailNo != null) jso.put("mailNo", mailNo);
		  if(position != null) jso.put("position", position);
		  if(remark != null) jso.put("remark", remark);
		  return jso;
	  }
}
