/*
 * Holds one order action trace entry as three optional strings, for when it happened, the status
 * and the operator, read from and written to a JSONObject.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_ORDER_ActionTraceItem {

    public String gmtHappened;

    public String status;

    public String operator;


    public static Api_ORDER_ActionTraceItem deserialize(String json) throws JSONException {
        if (null == json || json.isEmpty()) {
            return null;
        }
        JSONObject node = new JSONObject(json);
        return deserialize(node);
    }

    public static Api_ORDER_ActionTraceItem deserialize(JSONObject node) throws JSONException {
        // Null or {} gives null; any other object gives an instance even if none of the three keys
        // are present.
        if (null == node || node.length() <= 0) {
            return null;
        }
        Api_ORDER_ActionTraceItem base = new Api_ORDER_ActionTraceItem();
        // Each key is checked with isNull first, so a missing key or JSON null leaves its field
        // null.
        if (!node.isNull("gmtHappened")) {
            base.gmtHappened = node.optString("gmtHappened", null);
        }
        if (!node.isNull("status")) {
            base.status = node.optString("status", null);
        }
        if (!node.isNull("operator")) {
            base.operator = node.optString("operator", null);
        }
        return base;
    }

    public JSONObject serialize() throws JSONException {
        // Null fields are left out, so an all-null item serializes to {}.
        JSONObject objNode = new JSONObject();
        if (null != this.gmtHappened) {
            objNode.put("gmtHappened", gmtHappened);
        }
        if (null != this.status) {
            objNode.put("status", status);
        }
        if (null != this.operator) {
            objNode.put("operator", operator);
        }
        return objNode;
    }
}
