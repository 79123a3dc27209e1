/*
 * Maps a points account between org.json objects and fields: three longs that default to 0 when
 * missing or non-numeric, and one date string that stays null. Serialize always writes the three
 * longs and writes expireDate only when it is set.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralAccount {

	/**积分总数*/
	public long integralTotalAmount;

	/**积分兑换比率*/
	public long exchangeRate;

	/**最近待失效积分在什么时候失效*/
	public String expireDate;

	/**最近待失效的积分数*/
	public long expireIntegralAmount;

    public static IntegralAccount deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? IntegralAccount.deserialize(new JSONObject(str)) : null;
    }

    public static IntegralAccount deserialize(JSONObject json) {
        if ((json != null) && (json.length() > 0)) {
            IntegralAccount obj = new IntegralAccount();
            obj.integralTotalAmount = json.optLong("integralTotalAmount");
            obj.exchangeRate = json.optLong("exchangeRate");
            // expireDate is kept as the text exactly as received, and a missing or JSON null key
            // leaves it null; no date parsing happens here.
            if (!json.isNull("expireDate"))
                obj.expireDate = json.optString("expireDate", null);
            obj.expireIntegralAmount = json.optLong("expireIntegralAmount");
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("integralTotalAmount", this.integralTotalAmount);
        json.put("exchangeRate", this.exchangeRate);
        if (this.expireDate != null)
            json.put("expireDate", this.expireDate);
        json.put("expireIntegralAmount", this.expireIntegralAmount);
        return json;
    }

}
