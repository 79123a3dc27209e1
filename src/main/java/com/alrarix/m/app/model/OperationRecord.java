/*
 * Maps an operation log entry of four optional strings between org.json objects and fields. Each
 * string stays null when its key is missing or JSON null, and serialize writes only the non-null
 * ones.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationRecord {

	/**发生时间*/
	public String gmtHappened;

	/**状态*/
	public String status;

	/**操作人*/
	public String operator;

	/**
	 * Like the other fields, takePlace is read and written as plain text.
	 */
	public String takePlace;

    public static OperationRecord deserialize(String str) throws JSONException {
        return ((str != null) && !str.isEmpty()) ? OperationRecord.deserialize(new JSONObject(str)) : null;
    }

    public static OperationRecord deserialize(JSONObject json) {
        // An empty object yields null rather than a record, and a record with all four fields null
        // serializes to {} and so comes back as null.
        if ((json != null) && (json.length() > 0)) {
            OperationRecord obj = new OperationRecord();
            // gmtHappened is kept as the received text; no date parsing happens here.
            if (!json.isNull("gmtHappened"))
                obj.gmtHappened = json.optString("gmtHappened", null);
            if (!json.isNull("status"))
                obj.status = json.optString("status", null);
            if (!json.isNull("operator"))
                obj.operator = json.optString("operator", null);
            if (!json.isNull("takePlace"))
                obj.takePlace = json.optString("takePlace", null);
            return obj;
        }
        return null;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (this.gmtHappened != null)
            json.put("gmtHappened", this.gmtHappened);
        if (this.status != null)
            json.put("status", this.status);
        if (this.operator != null)
            json.put("operator", this.operator);
        if (this.takePlace != null)
            json.put("takePlace", this.takePlace);
        return json;
    }

}
