/*
 * Holds a numeric code, a length and a message, and converts them to and from JSON with the same
 * key names in both directions.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusInfo {
  public int code;
  public int length;
  public String msg;

  public static StatusInfo deserialize(String data) throws JSONException {
    return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
  }

  public static StatusInfo deserialize(JSONObject json) {
    StatusInfo statusInfo = null;
    // An empty object yields null, not a StatusInfo with code 0, so callers must check for null
    // before reading code.
    if (json != null && json.length() > 0) {
      statusInfo = new StatusInfo();
      statusInfo.code = json.optInt("code");
      statusInfo.length = json.optInt("length");
      if (!json.isNull("msg"))
        statusInfo.msg = json.optString("msg", null);
    }
    return statusInfo;
  }

  public JSONObject serialize() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("code", code);
    json.put("length", length);
    if (msg != null)
      json.put("msg", msg);
    return json;
  }
}
