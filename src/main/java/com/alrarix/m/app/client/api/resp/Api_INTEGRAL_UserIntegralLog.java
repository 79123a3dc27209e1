/*
 * Represents one entry of a user's integral log (a creation timestamp, an amount, an operation
 * type string and a description) and converts it to and from org.json. The text overload returns
 * null for null or empty input and otherwise parses the string and delegates.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_INTEGRAL_UserIntegralLog {
	public long createDate;
	public long integralAmount;
	public String operateType;
	public String description;
	
	public static Api_INTEGRAL_UserIntegralLog deserialize(String data) throws JSONException {
		if (data == null || data.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(data));
	}
	
	public static Api_INTEGRAL_UserIntegralLog deserialize(JSONObject data) throws JSONException {
		Api_INTEGRAL_UserIntegralLog ret = null;
		if (data != null && data.length() > 0) {
			ret = new Api_INTEGRAL_UserIntegralLog();
			ret.createDate = data.optLong("createDate");
			// integralAmount is read as a long; a missing value becomes 0, and a negative value is
			// kept as it is.
			ret.integralAmount = data.optLong("integralAmount");
			if ( !data.isNull("operateType") ) {
				ret.operateType = data.optString("operateType", null);
			}
			if ( !data.isNull("description") ) {
				ret.description = data.optString("description", null);
			}
		}
		
		return ret;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("createDate", createDate);
		data.put("integralAmount", integralAmount);
		if ( operateType != null )
			data.put("operateType", operateType);
		if ( description != null )
			data.put("description", description);
		
		return data;
	}
}
