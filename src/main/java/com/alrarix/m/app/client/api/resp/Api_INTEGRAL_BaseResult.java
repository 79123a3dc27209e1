/*
 * Holds the outcome of an integral operation: a success flag, an affected integral amount, a
 * description and a nested return code record. The return code is read and written through
 * Api_INTEGRAL_IntegralReturnCode, and a null desc or a null return code is left out of the
 * serialized JSON.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_INTEGRAL_BaseResult {
	public boolean success;
	public long effectIntegralAmount;
	public String desc;
	public Api_INTEGRAL_IntegralReturnCode integralReturnCode;
	
	public static Api_INTEGRAL_BaseResult deserialize(String data) throws JSONException {
		if (data == null || data.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(data));
	}
	
	public static Api_INTEGRAL_BaseResult deserialize(JSONObject data) throws JSONException {
		Api_INTEGRAL_BaseResult ret = null;
		if (data != null && data.length() > 0) {
			ret = new Api_INTEGRAL_BaseResult();
			ret.success = data.optBoolean("success");
			ret.effectIntegralAmount = data.optLong("effectIntegralAmount");
			if ( !data.isNull("desc") ) {
				ret.desc = data.optString("desc", null);
			}
			// A missing, non-object or empty integralReturnCode yields null here, since the nested
			// deserializer returns null for null or keyless input.
			ret.integralReturnCode = Api_INTEGRAL_IntegralReturnCode.deserialize(data.optJSONObject("integralReturnCode"));
		}
		
		return ret;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("success", success);
		data.put("effectIntegralAmount", effectIntegralAmount);
		if ( desc != null )
			data.put("desc", desc);
		if (integralReturnCode != null) {
			data.put("integralReturnCode", integralReturnCode.serialize());
		}
		
		return data;
	}
}
