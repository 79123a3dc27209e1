/*
 * Pairs a comment id with an integral amount and converts the pair to and from a JSON object. Both
 * values are longs; missing or non-numeric keys read as 0, and both keys are always written back.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentIntegral2 {

    public long commentId;
    public long integralAmount;

    public CommentIntegral2() {
    }

    public static CommentIntegral2 deserialize(String json) throws JSONException {
        JSONObject jobj;
        CommentIntegral2 result = null;
        if (json != null && !json.isEmpty()) {
            jobj = new JSONObject(json);
            result = CommentIntegral2.deserialize(jobj);
        }
        return result;
    }

    public static CommentIntegral2 deserialize(JSONObject jobj) {
        CommentIntegral2 result = null;
        // An object with no keys yields null instead of a pair of zeros.
        if (jobj != null && jobj.length() > 0) {
            result = new CommentIntegral2();
            result.commentId = jobj.optLong("commentId");
            result.integralAmount = jobj.optLong("integralAmount");
        }
        return result;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject jobj;
        jobj = new JSONObject();
        jobj.put("commentId", this.commentId);
        jobj.put("integralAmount", this.integralAmount);
        return jobj;
    }
}
