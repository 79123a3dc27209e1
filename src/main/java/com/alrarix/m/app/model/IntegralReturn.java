/*
 * Maps the result of a points operation, including a nested ReturnCode object that is parsed and
 * written through ReturnCode's own methods.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralReturn {

	/**是否成功*/
	public boolean success;

	/**本次获取积分*/
	public long effectIntegralAmount;

	/**描述*/
	public String desc;

	/**积分返回码*/
	public ReturnCode integralReturnCode;

    public static IntegralReturn deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? IntegralReturn.deserialize(new JSONObject(str)) : null;
    }

    public static IntegralReturn deserialize(JSONObject json) {
        if ((json != null) && (json.length() > 0)) {
            IntegralReturn obj = new IntegralReturn();
            // A missing or non-boolean value reads as false.
            obj.success = json.optBoolean("success");
            obj.effectIntegralAmount = json.optLong("effectIntegralAmount");
            if (!json.isNull("desc"))
                obj.desc = json.optString("desc", null);
            // optJSONObject gives null when the key is missing or not an object, and
            // ReturnCode.deserialize returns null for that case and for an empty object {}, so
            // integralReturnCode can be null.
            obj.integralReturnCode = ReturnCode.deserialize(json.optJSONObject("integralReturnCode"));
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("success", this.success);
        json.put("effectIntegralAmount", this.effectIntegralAmount);
        if (this.desc != null)
            json.put("desc", this.desc);
        // The nested code is written as an object, and it is omitted when null.
        if (this.integralReturnCode != null)
            json.put("integralReturnCode", this.integralReturnCode.serialize());
        return json;
    }

}
