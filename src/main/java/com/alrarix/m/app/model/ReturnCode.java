/*
 * Maps a result code made of two ints and an optional description; IntegralReturn nests it under
 * its integralReturnCode key.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnCode {

	/**
	 * Read and written under the key "ffff"; missing or non-numeric input gives 0.
	 */
	public int ffff;

	/**积分返回码*/
	public int code;

	/**积分返回码描述*/
	public String desc;

    public static ReturnCode deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? ReturnCode.deserialize(new JSONObject(str)) : null;
    }

    public static ReturnCode deserialize(JSONObject json) {
        // An empty object returns null, while serialize always writes both ints, so its output is
        // never empty.
        if ((json != null) && (json.length() > 0)) {
            ReturnCode obj = new ReturnCode();
            obj.ffff = json.optInt("ffff");
            obj.code = json.optInt("code");
            if (!json.isNull("desc"))
                obj.desc = json.optString("desc", null);
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ffff", this.ffff);
        json.put("code", this.code);
        if (this.desc != null)
            json.put("desc", this.desc);
        return json;
    }

}
