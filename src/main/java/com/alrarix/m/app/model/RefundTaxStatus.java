/*
 * Maps a tax refund status of four optional strings between org.json objects and fields. A missing
 * or JSON null key leaves its field null, and serialize writes only non-null fields, so the keys
 * in the output mirror the fields that were set.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundTaxStatus {

	/**退税交易号*/
	public String bizId;

	/**退税单号*/
	public String refundTaxNo;

	/**托管处理状态*/
	public String state;

	/**托管处理失败原因*/
	public String failReason;

    public static RefundTaxStatus deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? RefundTaxStatus.deserialize(new JSONObject(str)) : null;
    }

    public static RefundTaxStatus deserialize(JSONObject json) {
        // Null or empty input returns null, and an all-null status serializes to {} and therefore
        // reads back as null.
        if ((json != null) && (json.length() > 0)) {
            RefundTaxStatus obj = new RefundTaxStatus();
            if (!json.isNull("bizId"))
                obj.bizId = json.optString("bizId", null);
            if (!json.isNull("refundTaxNo"))
                obj.refundTaxNo = json.optString("refundTaxNo", null);
            // state and failReason are taken as free text, and no set of allowed values is checked
            // here.
            if (!json.isNull("state"))
                obj.state = json.optString("state", null);
            if (!json.isNull("failReason"))
                obj.failReason = json.optString("failReason", null);
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (this.bizId != null)
            json.put("bizId", this.bizId);
        if (this.refundTaxNo != null)
            json.put("refundTaxNo", this.refundTaxNo);
        if (this.state != null)
            json.put("state", this.state);
        if (this.failReason != null)
            json.put("failReason", this.failReason);
        return json;
    }

}
